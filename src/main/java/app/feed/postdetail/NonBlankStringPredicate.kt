/*
 * Passes any string whose length is above zero; only the empty string fails.
 */
package app.feed.postdetail

import io.reactivex.functions.Predicate

object NonBlankStringPredicate : Predicate<String> {
    override fun test(it: String): Boolean {
        return !(it.length <= 0)
    }
}
