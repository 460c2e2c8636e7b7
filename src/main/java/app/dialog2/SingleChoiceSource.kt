/*
 * Builds and shows a new MaterialDialog list on each subscription, emitting the tapped item's
 * index and completing when the dialog is dismissed.
 */
package app.dialog2

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SingleChoiceSource<T> (
    val context: Context,
    val selected: Int?,
    val items: List<CharSequence>
) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        MaterialDialog(context).also { dialog ->

            selected?.let {
                // Only a non-null selected is passed to title, as its first argument.
                dialog.title(selected)
            }

            // emits the index of the chosen item
            dialog.listItems(items = items) { dialog, index, s ->
                (emitter as ObservableEmitter).onNext(index)
            }
            dialog.setOnDismissListener {
                (emitter as ObservableEmitter).onComplete()
            }
            // Shown last, so the click and dismiss handlers are already in place.
            dialog.show()
        }
    }

}
