/*
 * Maps an edit text to its text changes as strings, starting with the current text on subscribe.
 */
package app.login

import android.widget.EditText
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable

object TextChangesMapper : Function1<EditText, Observable<String>> {
    override fun invoke(p1: EditText): Observable<String> =
            p1.textChanges().map(ToStringMapper)
}
