/*
 * Turns a SocialEditText into a stream of its text as Strings, converting each RxBinding
 * CharSequence emission with ToStringMapper.
 */
package app.feed.postdetail

import com.milerix.app.widget.SocialEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

object TextChangesObservable : (SocialEditText) -> Observable<String> {
    override fun invoke(it: SocialEditText): Observable<String> {
        return RxTextView.textChanges(it).map(ToStringMapper)
    }
}
