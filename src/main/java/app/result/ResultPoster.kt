/*
 * Wraps each Result in a StatusHolder and posts it as an event.
 */
package app.result

import app.flow.postEvent
import app.storage.StatusHolder

abstract class ResultPoster {
    fun post(value: Result) {
        postEvent(StatusHolder(value))
    }
}
