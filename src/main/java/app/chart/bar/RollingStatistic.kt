/*
 * Keeps the running state of one window over the solves held by SessionStatistics, and is updated
 * once for each solve added. The state is a sum of the timed solves in the window, a count of the
 * untimed ones, the lowest time in maxSolve and the highest result in minSolve. From these, each
 * update derives the window's current value. Across updates it also tracks the lowest and highest
 * values reached, and reports a BestRecord when the lowest improves. Solves must be passed in
 * order, after SessionStatistics has appended them, and reset must come before a replay.
 */
package app.chart.bar

/**
 * Calculates the rolling mean (or, with [trackBothSides], the average) of the last [windowSize] solves as solves are added.
 *
 * [useOverflow] determines whether the statistic can go over its [streakLimit] without returning `DNF`
 */
open class RollingStatistic(val windowSize: Int,
                            val useOverflow: Boolean,
                            val trackBothSides: Boolean) : CountedStatistic {

    /**
     * Despite its name, this holds the lowest time in the window, or a DNF when the window has no
     * time. A Skipped record means it must be refilled from the window.
     */
    var maxSolve = SolveRecord("", 0L, SolveTime.Skipped)

    /**
     * Holds the highest result in the window, where an untimed solve outranks every time. Skipped
     * means it is unset.
     */
    var minSolve = SolveRecord("", 0L, SolveTime.Skipped)

    /**
     * The window's value after the latest update: Skipped, DNF or the averaged time.
     */
    var threshold: SolveTime = SolveTime.Skipped

    /**
     * The lowest value reached since reset. A DNF stays here only until the first averaged time
     * replaces it.
     */
    private var upperEstimate : SolveTime = SolveTime.Skipped

    /**
     * The updateCount at which upperEstimate was last set.
     */
    var upperEstimateIndex: Int = 0

    /**
     * The highest value reached since reset.
     */
    private var lowerEstimate : SolveTime = SolveTime.Skipped

    var lowerEstimateIndex: Int = 0

    /**
     * The lowest average reached, the highest, and the latest, as the statistics table shows them.
     */
    val best: SolveTime get() = upperEstimate

    val worst: SolveTime get() = lowerEstimate

    val current: SolveTime get() = threshold

    /**
     * Number of untimed solves counted in the window.
     */
    var streak: Int = 0

    /**
     * Sum in milliseconds of the timed solves in the window.
     */
    var sum: Long = 0L

    /**
     * How many untimed solves the window tolerates before its value becomes DNF, when useOverflow
     * is off.
     */
    var streakLimit: Int = 1

    /**
     * Updates since the last reset; it is 1 during the first update.
     */
    var updateCount: Int = 0

    override val count: Int
        get() = windowSize

    override fun update(statistics: SessionStatistics, solve: SolveRecord): BestRecord? {
        // initialize
        var newBest: BestRecord? = null
        updateCount += 1
        // Examples: windowSize 12 gives 1, 40 gives 3, and 100 gives 100 / 20 = 5.
        streakLimit = when {
            windowSize < 5 -> 0
            windowSize <= 12 -> 1
            windowSize in 13..50 -> 3
            else -> windowSize / 20
        }
        // determine removed solve
        val removed: SolveTime = if (statistics.solves.size <= windowSize) {
            SolveTime.Skipped
        } else {
            // The solves list already holds the new solve, so this index is the one that just left
            // the window. With window 5 and 7 solves, the window holds indices 2 to 6 and index 1
            // is removed.
            statistics.solves[statistics.solves.size - windowSize - 1].solveTime
        }
        // update fields
        if (removed is SolveTime.Timed) {
            sum -= removed.millis
            // Clearing the lowest time when it leaves makes the refill loop below search the
            // window again, so an equal time still inside is found there.
            if (maxSolve.solveTime == removed) {
                maxSolve = SolveRecord("", 0L, SolveTime.Skipped)
            }
        } else if (removed == SolveTime.Dnf) {
            streak--
        }
        // Any removed result equal to the highest clears it, including a DNF. It is refilled below
        // only when trackBothSides is set.
        if (removed == minSolve.solveTime) {
            minSolve = SolveRecord("", 0L, SolveTime.Skipped)
        }
        when (solve.solveTime) {
            is SolveTime.Timed -> {
                val solveTime = solve.solveTime.millis
                sum += solveTime
                // A new time becomes the lowest only if the stored one is a larger time or a DNF.
                // When the stored one is Skipped, the refill loop picks the new time up.
                if ((maxSolve.solveTime is SolveTime.Timed && (maxSolve.solveTime as SolveTime.Timed).millis > solveTime)
                    || maxSolve.solveTime == SolveTime.Dnf) {
                    maxSolve = solve
                }
                // The highest is only raised from an existing time here. When it is unset, only
                // the trackBothSides loop below fills it.
                if (minSolve.solveTime is SolveTime.Timed && (minSolve.solveTime as SolveTime.Timed).millis < solveTime) {
                    minSolve = solve
                }
            }
            else -> {
                streak += 1
                // Any untimed solve becomes the highest result.
                minSolve = solve
            }
        }
        if (maxSolve.solveTime == SolveTime.Skipped) {
            // refill the maximum with the lowest time in the window
            for (newLast in statistics.solves.subList(maxOf(0, statistics.solves.size - windowSize), statistics.solves.size)) {
                when (val solveTime = newLast.solveTime) {
                    is SolveTime.Timed -> {
                        // if current max is a time and bigger than the new solve
                        // or the current one is skipped or a dnf and this solve is not
                        if ((maxSolve.solveTime is SolveTime.Timed && (maxSolve.solveTime as SolveTime.Timed).millis > solveTime.millis)
                            || maxSolve.solveTime == SolveTime.Skipped
                            || maxSolve.solveTime == SolveTime.Dnf) {
                            maxSolve = newLast
                        }
                    }
                    SolveTime.Dnf -> {
                        if (maxSolve.solveTime == SolveTime.Skipped) {
                            maxSolve = newLast
                        }
                    }
                    SolveTime.Skipped -> { }
                }
            }
        }
        if (trackBothSides && minSolve.solveTime == SolveTime.Skipped) {
            // Finds the highest time, and stops at the first DNF because a DNF outranks any time.
            for (newLast in statistics.solves.subList(maxOf(0, statistics.solves.size - windowSize), statistics.solves.size)) {
                when (val solveTime = newLast.solveTime) {
                    is SolveTime.Timed -> {
                        if ((minSolve.solveTime is SolveTime.Timed && (minSolve.solveTime as SolveTime.Timed).millis < solveTime.millis)
                            || minSolve.solveTime == SolveTime.Skipped) {
                            minSolve = newLast
                        }
                    }
                    SolveTime.Dnf -> {
                        minSolve = newLast
                        break
                    }
                    SolveTime.Skipped -> { }
                }
            }
        }
        // determine best result of this window
        threshold = when {
            // if we haven't filled up the window yet, the threshold is skipped
            statistics.solves.size < windowSize -> SolveTime.Skipped
            // if overflow is not used and the streak is over the limit, the statistic automatically returns DNF
            !useOverflow && streak > streakLimit -> {
                // Seeds the extremes with DNF only when nothing has been recorded, so an earlier
                // time is not overwritten.
                if (upperEstimate == SolveTime.Skipped) {
                    upperEstimate = SolveTime.Dnf
                    upperEstimateIndex = updateCount
                }
                if (lowerEstimate == SolveTime.Skipped) {
                    lowerEstimate = SolveTime.Dnf
                    lowerEstimateIndex = updateCount
                }

                SolveTime.Dnf
            }

            // if the streak fills the whole window, the statistic is skipped
            windowSize <= streak -> SolveTime.Skipped

            // otherwise, average the timed solves of the window
            else -> {
                val max = maxSolve.solveTime
                val min = minSolve.solveTime

                val value = if (trackBothSides) {
                    when {
                        // Drops the lowest and highest before averaging, with integer division.
                        // For a window of 5 with times 10000, 11000, 12000, 13000 and 20000, the
                        // result is (66000 - 30000) / 3 = 12000.
                        max is SolveTime.Timed && min is SolveTime.Timed -> {
                            (sum - (max.millis + min.millis)) / (windowSize - streak - 2)
                        }
                        // When the highest is a DNF, only the lowest time is dropped. The DNF is
                        // already outside sum and is counted in streak.
                        max is SolveTime.Timed -> {
                            (sum - max.millis) / (windowSize - streak - 1)
                        }
                        else -> {
                            sum / (windowSize - streak)
                        }
                    }
                } else {
                    // Plain mean over the timed solves. A window of 5 with four times summing
                    // 48000 and one DNF gives 48000 / 4 = 12000, because a streak of 1 does not
                    // exceed the limit of 1.
                    sum / (windowSize - streak)
                }
                val time = SolveTime.Timed(value, false)
                // The first value only seeds the lowest, so no BestRecord is reported for it.
                if (upperEstimate == SolveTime.Skipped) {
                    setUpperEstimate(time)
                } else if (upperEstimate == SolveTime.Dnf
                    || (upperEstimate is SolveTime.Timed && (upperEstimate as SolveTime.Timed).millis > value)) {
                    // An improvement reports the new value and the previous one. The previous
                    // value is null when it was a DNF.
                    newBest = BestRecord(
                        current = value,
                        last = (upperEstimate as? SolveTime.Timed)?.millis,
                        removeHeader = trackBothSides
                    )
                    setUpperEstimate(time)
                }
                if (lowerEstimate == SolveTime.Skipped
                    || lowerEstimate == SolveTime.Dnf
                    || (lowerEstimate is SolveTime.Timed
                            && (lowerEstimate as SolveTime.Timed).millis < value)) {
                    setLowerEstimate(time)
                }

                time
            }

        }

        return newBest
    }

    /**
     * Clears every field to its initial state so the statistic can be replayed from the first
     * solve.
     */
    override fun reset() {
        maxSolve = SolveRecord("", 0L, SolveTime.Skipped)
        minSolve = SolveRecord("", 0L, SolveTime.Skipped)
        threshold = SolveTime.Skipped
        upperEstimate = SolveTime.Skipped
        upperEstimateIndex = updateCount
        lowerEstimate = SolveTime.Skipped
        lowerEstimateIndex = updateCount
        streak = 0
        sum = 0
        updateCount = 0
        upperEstimateIndex = 0
        lowerEstimateIndex = 0
    }

    private fun setUpperEstimate(upperEstimate: SolveTime) {
        this.upperEstimate = upperEstimate
        upperEstimateIndex = updateCount
    }

    private fun setLowerEstimate(lowerEstimate: SolveTime) {
        this.lowerEstimate = lowerEstimate
        lowerEstimateIndex = updateCount
    }
}
