/*
 * Opens InputCommentActivity from the stored context, passing the six constructor strings as
 * extras under AppConstants.dataKey through dataKey5, in constructor order. The String given to
 * invoke is ignored, so every emission launches with the same stored values.
 */
package app.feed.postdetail

import android.content.Context
import app.core.AppConstants
import com.milerix.app.ui.feed.InputCommentActivity
import org.jetbrains.anko.internals.AnkoInternals

class InputCommentLauncher2(
    private val context: Context,
    private val content: String,
    private val postId: String,
    private val replyUserId: String,
    private val replyCommentId: String,
    private val rootCommentId: String,
    private val replyRootCommentId: String
) : (String) -> Unit {
    override fun invoke(it: String) {
        AnkoInternals.internalStartActivity(
            context,
            InputCommentActivity::class.java,
            arrayOf(
                AppConstants.dataKey to content,
                AppConstants.dataKey1 to postId,
                AppConstants.dataKey2 to replyUserId,
                AppConstants.dataKey3 to replyCommentId,
                AppConstants.dataKey4 to rootCommentId,
                AppConstants.dataKey5 to replyRootCommentId
            )
        )
    }
}
