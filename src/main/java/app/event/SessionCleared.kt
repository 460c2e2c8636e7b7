/*
 * Plain data event naming a session by id that implements no store interface.
 */
package app.event

data class SessionCleared(val sessionId: String)
