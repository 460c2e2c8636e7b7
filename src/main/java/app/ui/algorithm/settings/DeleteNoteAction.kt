/*
 * Deletes one note by id when a dialog's positive button is clicked; the dialog argument is
 * unused.
 */
package app.ui.algorithm.settings

import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.ui.person.setting.algorithm.AlgorithmNoteListActivity
import app.algorithm.sync.DeleteAlgorithmRequest
import app.ui.items.titledescription.TitleDescriptionModel

class DeleteNoteAction(
    private val activity: AlgorithmNoteListActivity,
    private val item: TitleDescriptionModel,
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val disposable = DeleteAlgorithmRequest(item.id).request().subscribe()
        // Handing the subscription to the activity's disposables lets it be disposed along with
        // them.
        activity.disposables.add(disposable)
    }
}
