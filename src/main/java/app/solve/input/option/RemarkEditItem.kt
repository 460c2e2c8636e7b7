/*
 * Edits a remark text item through a bottom-sheet input dialog and exposes the result as an
 * observable of value actions. Each subscription shows a new dialog prefilled with the current
 * value. Confirming emits one SetValue with the typed text, which may be empty, and any dismissal
 * completes the stream.
 */
package app.solve.input.option

import android.content.Context
import android.text.InputType
import app.event.SetValue
import app.flow.getStringRes
import app.store2.ValueAction
import app.ui.items.TextItem
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.input.input
import com.milerix.app.R
import io.reactivex.Observable

class RemarkEditItem(remark: String) : TextItem(getStringRes(R.string.remark), remark, 0) {
    override fun observeEvents(c: Context): Observable<ValueAction> {
        return Observable.create { subscriber ->
            MaterialDialog(c, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                title(R.string.remark)
                // waitForPositiveButton makes the callback fire only on OK, so cancelling
                // completes without emitting a value.
                input(
                    prefill = currentState().value as CharSequence,
                    waitForPositiveButton = true,
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                    allowEmpty = true
                ) { _, text ->
                    subscriber.onNext(SetValue(text.toString()))
                }
                positiveButton(R.string.ok)
                negativeButton(R.string.cancel)
                setOnDismissListener {
                    subscriber.onComplete()
                }
            }
        }
    }
}
