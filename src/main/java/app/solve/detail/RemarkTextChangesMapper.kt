package app.solve.detail

import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/**
 * Turns an EditText into a String stream of remark edits for RemarkMutationFactory.
 */
object RemarkTextChangesMapper : (EditText) -> Observable<String> {
    // The initial text is skipped so only user edits are emitted.
    override operator fun invoke(editText: EditText): Observable<String> =
            RxTextView.textChanges(editText).map(ToStringMapper).skip(1)
}
