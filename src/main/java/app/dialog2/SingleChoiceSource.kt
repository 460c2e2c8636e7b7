package app.dialog2

import android.content.Context
import d.a.a.e
import d.a.a.m.p
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import l4.d.y.e.d.f

class SingleChoiceSource<T> (
    val context: Context,
    val selected: Int?,
    val items: List<CharSequence>
) : m<Int> {

    override fun a(emitter: l<Int>) {
        e(context).also { dialog ->

            selected?.let {
                // A null selected skips l, so no initial choice is set.
                dialog.l(selected)
            }

            // emits the index of the chosen item
            dialog.p(items = items) { dialog, index, s ->
                (emitter as f.a).onNext(index)
            }
            // Listeners are registered before show(), so dismissal is never missed.
            dialog.setOnDismissListener {
                (emitter as f.a).onComplete()
            }
            dialog.show()
        }
    }

}
