/*
 * When run, posts the upload success message as a PostSuccessEvent; it is used as a delayed
 * Runnable.
 */
package app.competition

import app.flow.getStringRes
import app.flow.postEvent
import app.storage.PostSuccessEvent
import com.milerix.app.R

object UploadSuccessToast : Runnable {
    override fun run() {
        postEvent(PostSuccessEvent(getStringRes(R.string.upload_success)))
    }
}
