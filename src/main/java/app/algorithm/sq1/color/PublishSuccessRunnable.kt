/*
 * When run, posts a PostSuccessEvent carrying the localized publish-success string. It holds no
 * state, so one instance serves all callers.
 */
package app.algorithm.sq1.color

import app.core.postEvent
import app.flow.getStringRes
import app.storage.PostSuccessEvent
import com.milerix.app.R

/** Posts the publish success message. */
internal object PublishSuccessRunnable : Runnable {
    override fun run() {
        postEvent(PostSuccessEvent(getStringRes(R.string.publish_success)))
    }
}
