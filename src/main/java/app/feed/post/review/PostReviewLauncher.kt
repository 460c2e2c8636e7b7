/*
 * Starts PostReviewActivity with the constructor's id, title, content id and type packed as extras
 * under AppConstants.dataKey to dataKey3. The String passed to invoke is ignored, so every call
 * opens the same screen.
 */
package app.feed.post.review

import android.content.Context
import com.milerix.app.ui.feed.post.PostReviewActivity
import app.core.AppConstants
import org.jetbrains.anko.internals.AnkoInternals

class PostReviewLauncher(private val fragment: Context, private val id: String, private val title: String, private val contentId: String, private val type: Int) : (String) -> Unit {

    override fun invoke(s: String) {
        AnkoInternals.internalStartActivity(
            fragment, PostReviewActivity::class.java, arrayOf(
                AppConstants.dataKey to id, AppConstants.dataKey1 to title, AppConstants.dataKey2 to contentId, AppConstants.dataKey3 to type
            )
        )
    }
}
