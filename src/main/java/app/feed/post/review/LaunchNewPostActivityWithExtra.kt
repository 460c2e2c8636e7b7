/*
 * Performs the same launch as LaunchNewPostActivity, but sets KEY_TYPE to 2 and adds a fourth
 * extra, KEY_EXTRA, carrying the supplied string.
 */
package app.feed.post.review

import android.content.Context
import app.core.AppConstants
import com.milerix.app.ui.feed.post.PostNewPostActivity
import org.jetbrains.anko.startActivity

class LaunchNewPostActivityWithExtra(private val context: Context,
                                     private val postId: String,
                                     private val source: String,
                                     private val extra: String) : (String) -> Unit {
    override fun invoke(data: String) {
        // Anko's startActivity puts each key/value pair into the intent's extras, and every key
        // comes from AppConstants.
        context.startActivity<PostNewPostActivity>(
                AppConstants.KEY_TYPE to 2,
                AppConstants.KEY_POST_ID to postId,
                AppConstants.KEY_SOURCE to source,
                AppConstants.KEY_EXTRA to extra)
    }
}
