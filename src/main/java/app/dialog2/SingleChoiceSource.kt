package app.dialog2

import android.content.Context
import d.a.a.e
import d.a.a.m.p
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SingleChoiceSource<T> (
    val context: Context,
    val selected: Int?,
    val items: List<CharSequence>
) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        e(context).also { dialog ->

            selected?.let {
                // A null selected skips l, so no initial choice is set.
                dialog.l(selected)
            }

            // emits the index of the chosen item
            dialog.p(items = items) { dialog, index, s ->
                (emitter as ObservableEmitter).onNext(index)
            }
            // Listeners are registered before show(), so dismissal is never missed.
            dialog.setOnDismissListener {
                (emitter as ObservableEmitter).onComplete()
            }
            dialog.show()
        }
    }

}
