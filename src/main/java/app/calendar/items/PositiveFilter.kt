/*
 * Passes only counts above zero, so zero and negative values are dropped.
 */
package app.calendar.items

import io.reactivex.functions.Predicate

internal object PositiveFilter : Predicate<Int> {
    override fun test(journals: Int): Boolean = journals > 0
}
