/*
 * Turns a bottom-sheet text prompt into an Observable source: each subscription builds and shows a
 * new dialog. PromptValidator checks the typed text on confirm. Text of allowed length is emitted
 * and closes the sheet; other text posts a length-error toast and leaves the sheet open. Every
 * dismissal, whether after valid input or on cancel, completes the emitter. Subscribers therefore
 * get at most one value, followed by completion.
 */
package app.dialog

import android.content.Context
import android.text.InputType
import app.billing.state.AppException
import app.event.InputRange
import app.feed.rx.setInputTheme
import app.flow.chineseLength
import app.flow.postEvent
import app.storage.FailedToast
import com.milerix.app.R
import com.afollestad.materialdialogs.input.input

class PromptInputObservable(
    private val context: Context,
    private val initialText: String,
    private val singleLine: Boolean,
    private val hint: String,
    private val limits: InputRange
) : io.reactivex.ObservableOnSubscribe<String> {

    override fun subscribe(observer: io.reactivex.ObservableEmitter<String>) {
        val dialog = com.afollestad.materialdialogs.MaterialDialog(context, com.afollestad.materialdialogs.bottomsheets.BottomSheet(com.afollestad.materialdialogs.LayoutMode.WRAP_CONTENT))
        // A non-empty initialText is used as the sheet title.
        if (initialText.isNotEmpty()) {
            dialog.title(null, initialText)
        }
        val inputType = if (singleLine) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        // Without this, the positive button would close the sheet even when the text is rejected.
        dialog.noAutoDismiss()
        // A max of Int.MAX_VALUE passes no length cap to the field, and empty input is allowed
        // only when min is 0.
        dialog.input(
            "Type something",
            null,
            hint,
            null,
            inputType,
            if (limits.max == Int.MAX_VALUE) null else limits.max,
            true,
            limits.min == 0,
            PromptValidator(this, dialog, observer)
        )
        dialog.positiveButton(R.string.ok, null, null)
        dialog.negativeButton(R.string.cancel, null, null)
        dialog.setOnDismissListener { (observer as io.reactivex.ObservableEmitter).onComplete() }
        dialog.show()
        dialog.setInputTheme(false)
    }

    /**
     * Holds the dialog and emitter of one subscription.
     */
    private class PromptValidator(
        private val owner: PromptInputObservable,
        private val dialog: com.afollestad.materialdialogs.MaterialDialog,
        private val emitter: io.reactivex.ObservableEmitter<String>
    ) : Function2<com.afollestad.materialdialogs.MaterialDialog, CharSequence, Unit> {
        override fun invoke(dialogArg: com.afollestad.materialdialogs.MaterialDialog, text: CharSequence) {
            // Length is counted by chineseLength, not String.length. Text over max keeps the
            // dialog open and shows a toast with the allowed range.
            // Text under min does the same.
            if (text.toString().chineseLength() in owner.limits.min..owner.limits.max) {
                (emitter as io.reactivex.ObservableEmitter).onNext(text.toString())
                // Dismissing here fires the dismiss listener, so onComplete follows the emitted
                // value.
                dialog.dismiss()
            } else {
                postEvent(
                    FailedToast(AppException.LengthException(owner.limits.min, owner.limits.max, owner.limits.prefix).message ?: "")
                )
            }
        }
    }
}
