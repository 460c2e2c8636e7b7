/*
 * Mutation wrapping a SessionStatistics object, compared through that object's equality.
 */
package app.event

import app.chart.bar.SessionStatistics
import app.store2.Mutation

data class SetStatisticsInfo(val statistics: SessionStatistics) : Mutation
