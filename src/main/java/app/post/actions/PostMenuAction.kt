/*
 * Shows a post's overflow menu as a list dialog and routes the chosen entry. The first entry opens
 * ReportActivity for the post. The second opens a modal confirmation whose positive button hands
 * off to DeletePostConfirmHandler. fetch emits Unit once, right after showing the dialog, without
 * waiting for a choice.
 */
package app.post.actions

import android.content.Context
import com.milerix.app.R
import com.milerix.app.ui.base.ReportActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import app.request.CacheBackedRequest
import app.flow.getStringRes
import app.migration.SessionManager
import io.reactivex.Observable

class PostMoreAction(val id: String, val context: Context, val postUserId: String, val mode: Int) : CacheBackedRequest<Unit>() {

    override fun fetch(): Observable<Unit> {
        val dialog1 = MaterialDialog(context)
        // Delete is offered only to the post's author and only when mode is not 1. For example,
        // the author with mode 0 sees Report and Delete, while mode 1 or any other user sees only
        // Report.
        val options = if (postUserId == SessionManager.userId && mode != 1) {
            listOf(getStringRes(R.string.report), getStringRes(R.string.delete))
        } else listOf(getStringRes(R.string.report))
        dialog1.listItems(items = options, selection = PostMenuCallback(dialog1, this))
        dialog1.show()
        // The user's choice is handled later by PostMenuCallback, not by this stream.
        return Observable.just(Unit)
    }

    /**
     * Holds the dialog for its context and the action for the post id and author id, which the
     * delete confirmation reads later.
     */
    class PostMenuCallback(val dialog: MaterialDialog, val menuAction: PostMoreAction) : (MaterialDialog, Int, CharSequence) -> Unit {

        override fun invoke(menuDialog: MaterialDialog, index: Int, text: CharSequence) {
            // Indices follow the options list order, so index 1 can only arrive when Delete was
            // offered.
            when (index) {
                0 -> {
                    // The report screen is started from the menu dialog's context with the post
                    // id.
                    ReportActivity.start(dialog.context, 1, menuAction.id)
                }
                1 -> {
                    val dialog1 = MaterialDialog(dialog.context, ModalDialog)
                    dialog1.title(R.string.delete)
                    dialog1.message(R.string.sure_to_delete_post)
                    dialog1.positiveButton(R.string.delete, null, DeletePostConfirmHandler(this))
                    dialog1.negativeButton()
                    dialog1.show()
                }
            }
        }
    }
}
