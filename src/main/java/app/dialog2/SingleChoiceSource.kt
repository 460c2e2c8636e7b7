package app.dialog2

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import l4.d.l
import l4.d.m
import l4.d.y.e.d.f

class SingleChoiceSource<T> (
    val context: Context,
    val selected: Int?,
    val items: List<CharSequence>
) : m<Int> {

    override fun a(emitter: l<Int>) {
        MaterialDialog(context).also { dialog ->

            selected?.let {
                // A null selected skips l, so no initial choice is set.
                dialog.title(selected)
            }

            // emits the index of the chosen item
            dialog.listItems(items = items) { dialog, index, s ->
                (emitter as f.a).c(index)
            }
            // Listeners are registered before show(), so dismissal is never missed.
            dialog.setOnDismissListener {
                (emitter as f.a).b()
            }
            dialog.show()
        }
    }

}
