package app.event

import android.content.Context
import app.text.span.ContentLinkSpan
import app.feed.comment.PostModel
import app.flow.getStringRes
import app.flow.postEvent
import app.storage.FailedToast
import com.milerix.app.R
import com.milerix.app.ui.feed.PostDetailActivity
import io.reactivex.functions.Consumer

/**
 * Expects a PostModel; any other input throws ClassCastException.
 */
class PostOpener(private val context: Context) : Consumer<Any> {

	override fun accept(t: Any) {
		val postModel = t as PostModel
		val postId = postModel.postId
		val type = postModel.type
		// other post types need a newer client
		when (type) {
			0, 1, 2 -> {
				// Opens only if at least 500 ms passed since the last content link click; at 499 ms
				// nothing happens.
				if (System.currentTimeMillis() - ContentLinkSpan.lastClickTime >= 500) {
					PostDetailActivity.start(context, postId, true)
				}
			}
			else -> postEvent(FailedToast(getStringRes(R.string.please_install_latest_client)))
		}
	}
}
