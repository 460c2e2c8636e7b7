/*
 * Turns a fixed post, user and comment id into a (String) -> Unit callback that opens
 * InputCommentActivity with those ids as extras and ignores the string argument.
 */
package app.feed.postdetail

import android.content.Context
import app.core.AppConstants
import com.milerix.app.ui.feed.InputCommentActivity
import org.jetbrains.anko.startActivity

class InputCommentLauncher(private val context: Context, private val postId: String, private val userId: String, private val commentId: String) : (String) -> Unit {
    override fun invoke(it: String) = context.startActivity<InputCommentActivity>(AppConstants.dataKey to postId, AppConstants.dataKey1 to userId, AppConstants.dataKey2 to commentId)
}
