/*
 * Event with an optional list of ids, null when left out.
 */
package app.event

data class GoToSyncSolves(val ids: List<String>? = null)
