package app.dialog2

import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class DialogSource<T> (private val dialog: MaterialDialog) : ObservableOnSubscribe<DialogResult> {

    /**
     * The emitter is cast to ObservableEmitter in every callback, so any other emitter type throws.
     */
    override fun subscribe(emitter: ObservableEmitter<DialogResult>) {
        dialog.positiveButton {
            (emitter as ObservableEmitter).onNext(DialogResult.Positive)
        }

        dialog.negativeButton {
            (emitter as ObservableEmitter).onNext(DialogResult.Negative)
        }

        dialog.setOnDismissListener {
            (emitter as ObservableEmitter).onComplete()
        }
    }

}
