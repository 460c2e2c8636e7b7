/*
 * Immutable event carrying a single id string; instances are equal when their ids match.
 */
package app.event

data class PostDeleted(val id: String)
