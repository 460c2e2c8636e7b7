/*
 * Opens a second, modal confirmation dialog that names the note; its positive button runs
 * DeleteNoteAction and its negative button does nothing.
 */
package app.ui.algorithm.settings

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.milerix.app.R
import com.milerix.app.ui.person.setting.algorithm.AlgorithmNoteListActivity
import app.ui.items.titledescription.TitleDescriptionModel

class DeleteNoteDialogAction(
    private val activity: AlgorithmNoteListActivity,
    private val item: TitleDescriptionModel,
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val builder = MaterialDialog(activity, ModalDialog).apply {
            title(R.string.delete)
            // The localized prompt and the note title are joined by a single space character.
            message(text = activity.getString(R.string.sure_to_delete) + ' ' + item.title)
        }
        // Deletion runs only from this button; the negative button and dismissal leave the note
        // alone.
        builder.positiveButton(click = DeleteNoteAction(activity, item))
        builder.negativeButton(click = NoOpDialogAction)
        builder.show()
    }
}
