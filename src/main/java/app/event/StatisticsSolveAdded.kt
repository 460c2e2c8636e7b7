/*
 * Event tying a solve record to a session id and a case id.
 */
package app.event

import app.chart.bar.SolveRecord

data class StatisticsSolveAdded(val sessionId: String, val caseId: String, val solve: SolveRecord)
