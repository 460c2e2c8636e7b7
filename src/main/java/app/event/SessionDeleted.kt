/*
 * Plain data event holding a session id, so two events are equal exactly when their ids match.
 */
package app.event

data class SessionDeleted(val sessionId: String)
