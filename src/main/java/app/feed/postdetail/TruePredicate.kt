/*
 * Passes only true values; FirstTrueSelector filters with it.
 */
package app.feed.postdetail

import io.reactivex.functions.Predicate

object TruePredicate : Predicate<Boolean> {
    override fun test(it: Boolean): Boolean {
        return it
    }
}
