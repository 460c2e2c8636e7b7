package app.dialog2

import d.a.a.e
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import l4.d.y.e.d.f

class DialogSource<T> (private val dialog: e) : m<DialogResult> {

    /**
     * The emitter is cast to f.a in every callback, so any other emitter type throws.
     */
    override fun a(emitter: l<DialogResult>) {
        dialog.i {
            (emitter as f.a).onNext(DialogResult.Negative)
        }

        dialog.g {
            (emitter as f.a).onNext(DialogResult.Positive)
        }

        dialog.setOnDismissListener {
            (emitter as f.a).onComplete()
        }
    }

}
