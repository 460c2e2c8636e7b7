/*
 * Callback that opens PostNewPostActivity from the given context. It passes KEY_TYPE 0 with the
 * post id and source as extras, and Anko's startActivity builds the intent from these pairs.
 */
package app.feed.post.review

import android.content.Context
import app.core.AppConstants
import com.milerix.app.ui.feed.post.PostNewPostActivity
import org.jetbrains.anko.startActivity

class LaunchNewPostActivity(private val context: Context, private val postId: String, private val source: String)
    : (String) -> Unit {
    override fun invoke(data: String) {
        context.startActivity<PostNewPostActivity>(
                AppConstants.KEY_TYPE to 0,
                AppConstants.KEY_POST_ID to postId,
                AppConstants.KEY_SOURCE to source)
    }
}
