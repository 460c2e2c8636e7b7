/*
 * Posts a PostSuccessEvent carrying the reply-success string; FinishAfterDelay runs it 200 ms
 * after it is called.
 */
package app.feed.postdetail

import app.flow.getStringRes
import app.flow.postEvent
import app.storage.PostSuccessEvent
import com.milerix.app.R

object ReplySuccessToastRunnable : Runnable {
    override fun run() {
        postEvent(PostSuccessEvent(getStringRes(R.string.reply_success)))
    }
}
