/*
 * Drops empty strings from a String stream using NonEmptyPredicate.
 */
package app.feed.postdetail

import io.reactivex.Observable

object NonEmptyStringFilter : (Observable<String>) -> Observable<String> {
    override fun invoke(it: Observable<String>): Observable<String> {
        return it.filter(NonEmptyPredicate)
    }
}
