/*
 * Posts a FailedToast event with the error's API message; the error is not rethrown.
 */
package app.request

import app.storage.FailedToast
import app.flow.postEvent
import app.flow.toApiError

object ErrorLogger : (Throwable) -> Unit {
    @Suppress("HasPlatformType")
    override fun invoke(it: Throwable) {
        postEvent(FailedToast(it.toApiError().message))
    }
}
