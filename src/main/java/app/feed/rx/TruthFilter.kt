/*
 * Predicate passing only true; instance returns this same object.
 */
package app.feed.rx

import io.reactivex.functions.Predicate

object TruthFilter : Predicate<Boolean> {
    val instance get() = this

    override fun test(it: Boolean): Boolean = it
}
