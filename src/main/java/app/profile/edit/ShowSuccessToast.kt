/*
 * Posts a success event carrying the modify_success string; it runs from DelayedSuccessConsumer's
 * delayed post.
 */
package app.profile.edit

import app.flow.getStringRes
import app.flow.postEvent
import app.storage.PostSuccessEvent
import com.milerix.app.R

internal object ShowSuccessToast : Runnable {
    override fun run() {
        postEvent(PostSuccessEvent(getStringRes(R.string.modify_success)))
    }
}
