/*
 * Identifies a session's statistics; data class equality compares sessionId.
 */
package app.chart.bar

data class SessionStatisticsKey(override var sessionId: String) : StatisticsKey()
