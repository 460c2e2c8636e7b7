package app.session

class SessionIdCollector(private val sessionId: String) : l4.d.x.e<Boolean> {
    override fun a(t: Boolean?) {
        // The same id can appear more than once, because pendingSessionIds is a plain list.
        SessionDeleter.pendingSessionIds.add(sessionId)
    }
}
