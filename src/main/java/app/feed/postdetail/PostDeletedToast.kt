/*
 * A single shared Runnable that, when run, posts a FailedToast event carrying the
 * post_already_deleted string resource.
 */
package app.feed.postdetail

import com.milerix.app.R
import core.getStringRes
import core.postEvent
import app.storage.FailedToast

object PostDeletedToast: Runnable {

    override fun run() {
       postEvent(FailedToast(getStringRes(R.string.post_already_deleted)))
    }
}
