/*
 * Event holding one id string; data class equality compares that id.
 */
package app.event

data class StopListenUserCompetition(val id: String)
