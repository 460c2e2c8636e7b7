/*
 * Schedules the reply-success toast 200 ms later, then finishes the binder at once; the Boolean
 * value is ignored.
 */
package app.feed.postdetail

import android.os.Handler
import com.milerix.app.ui.feed.InputCommentActivity

class FinishAfterDelay(
    private val binder: InputCommentBinder
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        Handler().postDelayed(ReplySuccessToastRunnable, 200L)
        binder.finish()
    }
}
