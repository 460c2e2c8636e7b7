package app.chart.bar

/**
 * update returns a BestRecord only when the solve sets a new best. reset clears state before a
 * replay.
 */
interface StatisticsProcessor {

    /**
     * Each [StatisticsProcessor] keeps its state as of the most recent update, so that a new [SolveRecord] can be processed on top of it.
     * After a filtering or reordering operation, the processor (and its data source) is reset and updated again using a loop.
     *
     * For instance, [RollingStatistic] instances only use the [SolveRecord.solveTime] field of the updated solve and the solves held by the [SessionStatistics].
     */
    fun update(statistics: SessionStatistics, solve: SolveRecord): BestRecord?

    fun reset()

}
