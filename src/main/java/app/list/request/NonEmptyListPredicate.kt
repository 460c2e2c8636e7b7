/*
 * Passes only non-empty lists; any input that is not a List throws.
 */
package app.list.request

import io.reactivex.functions.Predicate

internal object NonEmptyListPredicate : Predicate<Any> {
    @Throws(Exception::class)
    override fun test(t: Any): Boolean {
        return !(t as List<*>).isEmpty()
    }
}
