package app.feed.post.review

import app.flow.getStringRes
import app.flow.postEvent
import app.storage.PostSuccessEvent
import com.milerix.app.R

object ShowPostSuccessToast : Runnable {
    override fun run() {
        // The string is resolved each time this runs, then posted inside a PostSuccessEvent.
        postEvent(PostSuccessEvent(R.string.post_success.getStringRes()))
    }
}
