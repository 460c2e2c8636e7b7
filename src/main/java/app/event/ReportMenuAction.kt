/*
 * Shows a MaterialDialog list of comment options each time it is invoked as a one-string function.
 * Both selection handlers receive this instance, which holds the owner type, context, post id and
 * comment id.
 */
package app.event

import android.content.Context
import app.flow.getStringRes
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R

class ReportMenuAction(
    val ownerType: String,
    val context: Context,
    val postId: String,
    val commentId: String,
) : ((String) -> Unit) {
    /**
     * The string argument is never read, so every call builds the same dialog as long as ownerType
     * and SessionManager.userId are unchanged.
     */
    override fun invoke(it: String) {
        // The owner may also delete; everyone else can only report
        if (ownerType == SessionManager.userId) {
            val dialog = MaterialDialog(context)
            dialog.listItems(
                null,
                listOf(getStringRes(R.string.report), getStringRes(R.string.delete)),
                selection = CommentOptionsDialogAction(this)
            )
            dialog.show()
        } else {
            val dialog = MaterialDialog(context)
            dialog.listItems(
                null,
                listOf(getStringRes(R.string.report)),
                selection = ReportOptionClick(this)
            )
            dialog.show()
        }
    }
}
