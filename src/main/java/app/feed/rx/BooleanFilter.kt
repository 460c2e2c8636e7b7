/*
 * Predicate that passes true values and drops false ones.
 */
package app.feed.rx

import io.reactivex.functions.Predicate

object BooleanFilter : Predicate<Boolean> {
    override fun test(it: Boolean): Boolean = it
}
