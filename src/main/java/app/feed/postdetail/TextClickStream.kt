/*
 * Turns each click on a TextView into a String via PostIdExtractor, which gets this stream, and
 * keeps only values passing NonBlankStringPredicate.
 */
package app.feed.postdetail

import android.widget.TextView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import com.milerix.app.ui.feed.PostDetailActivity

class TextClickStream(owner: PostDetailOwner): (TextView) -> Observable<String> {

    val owner = owner

    override fun invoke(p1: TextView): Observable<String> {
        return p1.clicks()
            .map(PostIdExtractor(this))
            .filter(NonBlankStringPredicate)
    }
}
