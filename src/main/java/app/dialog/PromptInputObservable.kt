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

class PromptInputObservable(
    private val context: Context,
    private val initialText: String,
    private val singleLine: Boolean,
    private val hint: String,
    private val limits: InputRange
) : io.reactivex.ObservableOnSubscribe<String> {

    override fun subscribe(observer: io.reactivex.ObservableEmitter<String>) {
        val dialog = d.a.a.e(context, d.a.a.h.c(d.a.a.c.WRAP_CONTENT))
        if (initialText.isNotEmpty()) {
            d.a.a.e.l(dialog, null, initialText, 1)
        }
        val inputType = if (singleLine) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        dialog.e = false
        d.a.a.k.i.g(
            dialog,
            "Type something",
            null,
            hint,
            null,
            inputType,
            if (limits.max == Int.MAX_VALUE) null else limits.max,
            false,
            limits.min == 0,
            PromptValidator(this, dialog, observer),
            74
        )
        d.a.a.e.i(dialog, R.string.ok, null, null, 6)
        d.a.a.e.g(dialog, R.string.cancel, null, null, 6)
        // Every dismissal, including cancel, reaches the observer through this listener.
        dialog.setOnDismissListener { (observer as io.reactivex.ObservableEmitter).onComplete() }
        dialog.show()
        setInputTheme(dialog, false)
    }

    private class PromptValidator(
        private val owner: PromptInputObservable,
        private val dialog: d.a.a.e,
        private val emitter: io.reactivex.ObservableEmitter<String>
    ) : Function2<d.a.a.e, CharSequence, Unit> {
        override fun invoke(dialogArg: d.a.a.e, text: CharSequence) {
            // Length is counted by chineseLength, not String.length. Text over max keeps the
            // dialog open and shows a toast with the allowed range.
            if (text.toString().chineseLength() <= owner.limits.max) {
                (emitter as io.reactivex.ObservableEmitter).onNext(text.toString())
                // Emit first, so the value reaches the observer before the dismiss listener runs.
                dialog.dismiss()
            } else {
                postEvent(
                    FailedToast(AppException.LengthException(owner.limits.min, owner.limits.max, owner.limits.prefix).message)
                )
            }
        }
    }
}
