/*
 * Pairs a solve's id and creation time with its result.
 */
package app.chart.bar

class SolveRecord(
    val solveId: String,
    val timestamp: Long,
    @JvmField
    val solveTime: SolveTime,
)
