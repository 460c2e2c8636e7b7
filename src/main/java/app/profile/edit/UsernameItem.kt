/*
 * A text item for the display name, seeded from the session user's description, whose edit flow
 * depends on whether the name was modified before. While it is editable, it opens a bottom sheet
 * input whose confirmed text becomes a SetValue mutation. Otherwise it shows an informational
 * dialog and emits nothing.
 */
package app.profile.edit

import app.store.list.state
import android.content.Context
import android.text.InputType
import app.event.SetValue
import app.flow.getStringRes
import app.feed.rx.setInputTheme
import app.migration.SessionManager
import app.store2.IMutation
import app.ui.items.ItemModel
import app.ui.items.TextItem
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.input.input
import com.milerix.app.R
import io.reactivex.Observable

internal class UsernameItem : TextItem(
        getStringRes(R.string.username),
        SessionManager.currentUser?.description ?: "",
        0) {
    override fun observeEvents(context: Context): Observable<IMutation> {
        // Editing is offered only while the name has not been modified before
        return if ((SessionManager.userStatus?.last_modify_name_time ?: 0L) <= 0L) {
            // Each subscription shows a new sheet; input emits SetValue, and any dismissal,
            // confirmed or cancelled, completes the stream.
            Observable.create<IMutation> { emitter ->
                val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
                dialog.title(R.string.display_name_once)
                // Prefilled with the item's current value, so reopening shows the last edit rather
                // than the session name.
                dialog.input(
                        hint = getStringRes(R.string.username),
                        prefill = state<ItemModel<*>>().value as CharSequence?,
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                ) { _, text ->
                    emitter.onNext(SetValue(text.toString()))
                }
                dialog.positiveButton(R.string.ok)
                dialog.negativeButton(R.string.cancel)
                dialog.setOnDismissListener { emitter.onComplete() }
                dialog.show()
                dialog.setInputTheme(true)
            }
        } else {
            val dialog = MaterialDialog(context, ModalDialog)
            dialog.message(R.string.display_name_modified_once)
            dialog.positiveButton(click = DismissIgnoreAction)
            dialog.show()
            // Nothing changes, so the item keeps its value and the presenter submits no new name.
            Observable.empty()
        }
    }
}
