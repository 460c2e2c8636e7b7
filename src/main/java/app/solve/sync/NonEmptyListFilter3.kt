/*
 * Passes only non-empty lists, such as in an RxJava filter step.
 */
package app.solve.sync

object NonEmptyListFilter3 : io.reactivex.functions.Predicate<List<*>> {
    override fun test(list: List<*>): Boolean {
        return list.isNotEmpty()
    }
}
