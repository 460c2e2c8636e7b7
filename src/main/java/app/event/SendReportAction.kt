/*
 * Invoked as a dialog callback, it ignores the dialog and builds a DeleteCommentAction from
 * reportType, reason and postId, turns it into a request composed with the context, then shows it.
 */
package app.event

import android.content.Context
import app.glide.composeLoadingWithContext
import app.post.actions.DeleteCommentAction
import com.afollestad.materialdialogs.MaterialDialog

class SendReportAction(
    private val reportType: String,
    private val reason: String,
    private val postId: String,
    private val context: Context,
) :
    ((MaterialDialog) -> Unit) {
    override fun invoke(it: MaterialDialog) {
        DeleteCommentAction(reportType, reason, postId).toRequest()
            .composeLoadingWithContext(context).show()
    }


}
