package app.dialog2

import d.a.a.e
import l4.d.l
import l4.d.m
import l4.d.y.e.d.f

class DialogSource<T> (private val dialog: e) : m<DialogResult> {

    /**
     * The emitter is cast to f.a in every callback, so any other emitter type throws.
     */
    override fun a(emitter: l<DialogResult>) {
        dialog.i {
            (emitter as f.a).c(DialogResult.Negative)
        }

        dialog.g {
            (emitter as f.a).c(DialogResult.Positive)
        }

        dialog.setOnDismissListener {
            (emitter as f.a).b()
        }
    }

}
