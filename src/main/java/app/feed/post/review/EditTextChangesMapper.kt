/*
 * Turns an EditText into an Observable of its text as Strings and drops consecutive repeats, so
 * identical successive values emit once.
 */
package app.feed.post.review

import android.widget.EditText
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable

object EditTextChangesMapper : (EditText) -> Observable<String> {
    override fun invoke(text: EditText): Observable<String> = text.textChanges()
            .map(CharSequenceToString)
            .distinctUntilChanged()
}
