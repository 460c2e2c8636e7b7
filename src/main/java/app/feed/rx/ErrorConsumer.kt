/*
 * Prints each error's stack trace and, if showErrors, posts a FailedToast with the message unless
 * it is null or empty.
 */
package app.feed.rx

import app.flow.postEvent
import app.storage.FailedToast
import io.reactivex.functions.Consumer

class ErrorConsumer(
    val showErrors: Boolean
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
        if (showErrors && !e.message.isNullOrEmpty()) {
            postEvent(FailedToast(e.message!!))
        }
    }
}
