/*
 * Clickable link span for a TaggedValue. A topic tag opens TopicActivity with its id and value, a
 * user tag opens that user's profile, and other tags do nothing.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.core.AppConstants
import app.storage.TaggedValue
import app.storage.TopicTag
import app.storage.UserTag
import com.milerix.app.ui.base.user.UserProfileActivity
import com.milerix.app.ui.feed.topic.TopicActivity
import org.jetbrains.anko.startActivity

class ContentLinkSpan(val link: TaggedValue) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Recorded on every click, before dispatch, in a field shared by all instances.
        lastClickTime = System.currentTimeMillis()
        when (link) {
            is TopicTag -> {
                val id = link.id
                val title = link.value
                widget.context.startActivity<TopicActivity>(AppConstants.dataKey to id, AppConstants.dataKey1 to title, AppConstants.dataKey2 to -1)
            }

            is UserTag -> {
                UserProfileActivity.start(widget.context, link.id)
            }
            else -> {}
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // styleIndex is applied directly as the text color.
        ds.color = link.styleIndex
    }

    companion object {
        @JvmField
        var lastClickTime: Long = 0L
    }
}
