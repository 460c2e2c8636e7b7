/*
 * Passes only lists holding at least one element; instance is one shared Any-typed predicate.
 */
package app.solve.sync

import io.reactivex.functions.Predicate

class NonEmptyListFilter2<T> : Predicate<MutableList<T>> {
    override fun test(t: MutableList<T>) = t.isNotEmpty()

    companion object {
        val instance = NonEmptyListFilter2<Any>()
    }
}
