package common.dialog

import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** A button of a dialog was clicked. */
enum class DialogEvent {
    Positive,
    Negative
}

/**
 * Emits the dialog's positive and negative button clicks; the stream completes when the dialog is
 * dismissed. The buttons keep their texts and earlier click actions.
 */
class DialogEventOnSubscribe(private val dialog: MaterialDialog) : ObservableOnSubscribe<DialogEvent> {
    override fun subscribe(emitter: ObservableEmitter<DialogEvent>) {
        dialog.positiveButton { emitter.onNext(DialogEvent.Positive) }
        dialog.negativeButton { emitter.onNext(DialogEvent.Negative) }
        dialog.setOnDismissListener { emitter.onComplete() }
    }
}
