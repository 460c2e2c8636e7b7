/*
 * Turns an EditText into RxBinding's stream of its text. The stream gives the current text when
 * subscribed and then each edit.
 */
package app.competition.item

import android.widget.EditText
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable

object TextChangesMapper : (EditText) -> Observable<CharSequence> {
    override fun invoke(p1: EditText): Observable<CharSequence> {
        return p1.textChanges()
    }
}
