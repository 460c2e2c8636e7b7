/*
 * Passes any string with length above zero, rejecting only the empty string.
 */
package app.feed.postdetail

import io.reactivex.functions.Predicate

object NonEmptyPredicate : Predicate<String> {
    override fun test(it: String): Boolean {
        return !(it.length <= 0)
    }
}
