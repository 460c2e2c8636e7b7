/*
 * Handles a pick from a comment's option list through the (dialog, index, text) list callback. It
 * reads the context and ids from the held ReportMenuAction, then either opens the report screen or
 * builds a second modal dialog to confirm the delete.
 */
package app.event

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.milerix.app.R
import com.milerix.app.ui.base.ReportActivity
import app.competition.item.NoOpDialogAction

class CommentOptionsDialogAction(
    private val data: ReportMenuAction,
) : Function3<MaterialDialog, Int, CharSequence, Unit> {

    // Item 0 opens the report screen, item 1 asks to confirm deleting the comment.
    override fun invoke(dialog: MaterialDialog, which: Int, text: CharSequence) {
        // Any index other than 0 or 1 does nothing.
        when (which) {
            0 -> ReportActivity.start(data.context, 2, data.postId, data.commentId)
            1 -> {
                val report = data
                val context = report.context
                val deleteDialog = MaterialDialog(context, ModalDialog)
                deleteDialog.title(R.string.delete)
                deleteDialog.message(R.string.sure_to_delete_comment)
                // Confirming passes the comment id, owner type, post id and context to
                // SendReportAction.
                deleteDialog.positiveButton(
                    R.string.delete,
                    click = SendReportAction(report.commentId, report.ownerType, report.postId, context)
                )
                deleteDialog.negativeButton(click = NoOpDialogAction)
                deleteDialog.show()
            }
        }
    }
}
