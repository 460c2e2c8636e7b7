/*
 * Turns edits in a TextInputEditText into an Observable of String values.
 */
package app.ui.algorithm.settings

import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

object TextChanges : (TextInputEditText) -> Observable<String> {
    override fun invoke(view: TextInputEditText): Observable<String> {
        // RxTextView.textChanges also emits the current text on subscribe. Each CharSequence is
        // turned into a String by ToStringMapper.
        return RxTextView.textChanges(view).map(ToStringMapper)
    }
}
