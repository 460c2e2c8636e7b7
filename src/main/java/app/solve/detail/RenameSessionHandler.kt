/*
 * Text-input callback for a dialog that sends a rename request for the session in a
 * SessionNameHolder, using the entered text as the new name, and stores the subscription in the
 * row's disposables.
 */
package app.solve.detail

import app.solve.sync.RenameSession as RenameSessionRequest
import app.store.list.ItemViewHolder

class RenameSessionHandler(private val it: SessionNameHolder, private val viewHolder: ItemViewHolder) :
    Function2<com.afollestad.materialdialogs.MaterialDialog, CharSequence, Unit> {

    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog, text: CharSequence) {
        // The session id is read from the holder's current model when the dialog submits, not when
        // the handler is built.
        it.currentModel().run {
            RenameSessionRequest(
                id, text.toString()
            )
                .request()
                .subscribe()
                .run { viewHolder.disposables.add(this) }
        }
    }
}
