package app.feed.postdetail

import android.content.Context
import app.core.AppConstants
import com.milerix.app.ui.feed.InputCommentActivity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * The String argument is ignored; every call passes InputCommentActivity's class and the same six
 * values, each paired with its AppConstants key.
 */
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
                AppConstants.keyContent to content,
                AppConstants.keyPostId to postId,
                AppConstants.keyReplyUserId to replyUserId,
                AppConstants.keyReplyCommentId to replyCommentId,
                AppConstants.keyRootCommentId to rootCommentId,
                AppConstants.keyReplyRootCommentId to replyRootCommentId
            )
        )
    }
}
