/*
 * Plain data holder with a session id; it implements no store interface.
 */
package app.event

data class RemoteAlgorithmSessionDeleted(val sessionId: String)
