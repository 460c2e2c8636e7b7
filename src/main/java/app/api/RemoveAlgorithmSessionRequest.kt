/*
 * Names the removeAlgorithmSession2 call, sending the session id under session_id.
 */
package app.api

class RemoveAlgorithmSessionRequest(sessionId: String) : ApiRequest("removeAlgorithmSession2", mapOf(
    "session_id" to sessionId
))
