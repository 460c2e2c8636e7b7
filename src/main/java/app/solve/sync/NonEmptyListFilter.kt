/*
 * Predicate that passes only lists with at least one element, so a filter using it drops empty
 * lists.
 */
package app.solve.sync

import io.reactivex.functions.Predicate

object NonEmptyListFilter : Predicate<List<*>> {
    override fun test(list: List<*>) = list.isNotEmpty()
}
