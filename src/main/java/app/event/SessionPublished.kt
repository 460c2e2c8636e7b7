/*
 * Plain data holder for a published session id that implements no interfaces.
 */
package app.event

data class SessionPublished(val id: String)
