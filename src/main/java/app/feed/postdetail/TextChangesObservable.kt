package app.feed.postdetail

import com.milerix.app.widget.SocialEditText
import d.i.b.b.a
import io.reactivex.Observable

object TextChangesObservable : (SocialEditText) -> Observable<String> {
    override fun invoke(it: SocialEditText): Observable<String> {
        // Each emitted CharSequence is turned into a String for String-typed consumers.
        return a.p2(it).map(ToStringMapper)
    }
}
