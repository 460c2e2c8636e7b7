/*
 * Rx consumer that appends its session id to pendingSessionIds on every emission.
 */
package app.session

class SessionIdCollector(private val sessionId: String) : io.reactivex.functions.Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        SessionDeleter.pendingSessionIds.add(sessionId)
    }
}
