package app.dialog2

import d.a.a.e
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class DialogSource<T> (private val dialog: e) : ObservableOnSubscribe<DialogResult> {

    /**
     * The emitter is cast to ObservableEmitter in every callback, so any other emitter type throws.
     */
    override fun subscribe(emitter: ObservableEmitter<DialogResult>) {
        dialog.i {
            (emitter as ObservableEmitter).onNext(DialogResult.Negative)
        }

        dialog.g {
            (emitter as ObservableEmitter).onNext(DialogResult.Positive)
        }

        dialog.setOnDismissListener {
            (emitter as ObservableEmitter).onComplete()
        }
    }

}
