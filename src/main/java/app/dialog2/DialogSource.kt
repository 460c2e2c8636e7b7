package app.dialog2

import com.afollestad.materialdialogs.MaterialDialog
import l4.d.l
import l4.d.m
import l4.d.y.e.d.f

class DialogSource<T> (private val dialog: MaterialDialog) : m<DialogResult> {

    /**
     * The emitter is cast to f.a in every callback, so any other emitter type throws.
     */
    override fun a(emitter: l<DialogResult>) {
        dialog.positiveButton {
            (emitter as f.a).c(DialogResult.Negative)
        }

        dialog.negativeButton {
            (emitter as f.a).c(DialogResult.Positive)
        }

        dialog.setOnDismissListener {
            (emitter as f.a).b()
        }
    }

}
