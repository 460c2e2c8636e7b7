/*
 * Sealed base for statistics keys, each carrying a mutable session id.
 */
package app.chart.bar

sealed class StatisticsKey {

    abstract var sessionId: String

}
