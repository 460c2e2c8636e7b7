/*
 * Data class wrapping a StatisticsKey; it implements neither Mutation nor ViewAction.
 */
package app.event

import app.chart.bar.StatisticsKey

data class UpdateAllSimpleSolves(val key: StatisticsKey)
