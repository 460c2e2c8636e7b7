/*
 * Accumulates one key's solves in order and passes each solve to every window statistic and to the
 * trend tracker, collecting the best records they report. addSolve updates the overall fields
 * first, because windows read solves and allEntries during their own update. The chart builders
 * turn allEntries, bestEntries and each count window's entries into line data sets, and turn the
 * mean into a limit line. reset empties everything, and recalculate replays a list through
 * addSolve. A filtering or reordering needs this replay, since every window depends on solve
 * order.
 */
package app.chart.bar

import android.graphics.DashPathEffect
import app.event.Setting
import app.feed.rx.NumberFormatter
import app.flow.getStringRes
import app.post.images.application
import app.theme.ThemeManager
import com.milerix.app.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import androidx.core.content.res.ResourcesCompat

/**
 * Collects the solves of a [StatisticsKey] and keeps overall statistics, a trend tracker
 * and rolling statistics for each of the provided [Window2]s, and builds chart data from them.
 */
class SessionStatistics(val key: StatisticsKey, vararg types: Window2) {

    /**
     * Number of DNF solves; Skipped solves are not counted.
     */
    var missCount = 0

    @JvmField
    var mean: Long = 0L

    /**
     * Sum in milliseconds of all timed solves, used as the numerator of mean.
     */
    var totalSolveTime = 0L

    @JvmField
    var solves: MutableList<SolveRecord> = arrayListOf()

    /**
     * As in RollingStatistic, this holds the lowest time seen. It stays Skipped until the first
     * timed solve.
     */
    @JvmField
    var maxSolve = SolveRecord("", 0L, SolveTime.Skipped)

    /**
     * Holds the highest time seen.
     */
    @JvmField
    var minSolve = SolveRecord("", 0L, SolveTime.Skipped)

    /**
     * The best and worst solves by getter, for the Java callers that read them so.
     */
    fun getMaxSolve(): SolveRecord = maxSolve

    fun getMinSolve(): SolveRecord = minSolve

    /**
     * Windows keyed by length; a later window of the same length replaces an earlier one.
     */
    val statistics = mutableMapOf<Int, CountedStatistic>()

    /**
     * Windows that drop both extremes, kept in a separate map so that both kinds of a given length
     * can exist together.
     */
    val conditionalStatistics = mutableMapOf<Int, CountedStatistic>()

    val trendTracker : BucketChartModel

    // chart entries for every timed solve, in the order they were added
    var allEntries: MutableList<Entry> = mutableListOf()

    // chart entries for each new best time, in the order they were achieved
    var bestEntries: MutableList<Entry> = mutableListOf()

    /**
     * Timestamps of the timed solves, indexed like allEntries, so that an x value maps back to a
     * date.
     */
    var solveTimes: MutableList<Long> = mutableListOf()

    init {
        val windows: MutableList<Int> = mutableListOf<Int>()
        for (type in types) {
            if (type is Window2.CountWindow) {
                // Count windows get chart entries and plain means. Lengths over 999 may exceed
                // their untimed limit without turning DNF.
                statistics[type.value] = EntryRollingStatistic(type.value, type.value > 999)
                // Only count window lengths are passed to the trend tracker.
                windows.add(type.value)
            } else if (type is Window2.AverageWindow) {
                if (type.hasBonus) {
                    // hasBonus is true on this branch, so these statistics drop the lowest and
                    // highest time.
                    conditionalStatistics[type.value] = RollingStatistic(type.value, type.value > 999, type.hasBonus)
                } else {
                    statistics[type.value] = RollingStatistic(type.value, type.value > 999, type.hasBonus)
                }

            }
        }

        trendTracker = BucketChartModel(windows, key.sessionId)
    }

    /**
     * Updates the internal counters as well as all of the windows.
     * @return A map of window lengths paired with the best records generated during this run.
     */
    fun addSolve(solve: SolveRecord): Map<Int, BestRecord> {
        // Appended first, because every window reads a solve list that includes this solve.
        solves.add(solve)
        val bestRecordsGenerated = mutableMapOf<Int, BestRecord>()
        var newBest: BestRecord?
        // update some record trackers if the updated solve is a time
        when(val solveTime = solve.solveTime) {
            is SolveTime.Timed -> {
                if ((maxSolve.solveTime is SolveTime.Timed
                            && (maxSolve.solveTime as SolveTime.Timed).millis > solveTime.millis)
                    || maxSolve.solveTime == SolveTime.Skipped
                    || maxSolve.solveTime == SolveTime.Dnf) {
                    // a new best is reported only if the previous best is a time
                    // and there are more than 5 solves
                    if (solves.size > 5 && maxSolve.solveTime is SolveTime.Timed) {
                        // The overall best goes under key 1. It is reported only when it beats an
                        // earlier time and more than 5 solves exist, so the first time never
                        // reports.
                        bestRecordsGenerated[1] = BestRecord(
                            solveTime.millis,
                            (maxSolve.solveTime as SolveTime.Timed).millis,
                            true
                        )
                    }
                    maxSolve = solve
                    // x is the index this solve gets among the timed solves, matching its point in
                    // allEntries.
                    bestEntries.add(Entry(solveTimes.size.toFloat(), solveTime.millis.toFloat()))
                }
                if ((minSolve.solveTime is SolveTime.Timed
                            && (minSolve.solveTime as SolveTime.Timed).millis < solveTime.millis)
                    || minSolve.solveTime == SolveTime.Skipped
                    || minSolve.solveTime == SolveTime.Dnf)  {
                    minSolve = solve
                }
                totalSolveTime += solveTime.millis
                // Divides by the timed solves including this one, which is never zero here. Times 10000
                // and 12000 plus one DNF give 22000 / 2 = 11000.
                mean = totalSolveTime / (solveTimes.size + 1)
                // Added before the windows update, so allEntries.size - 1 in EntryRollingStatistic
                // points to this solve.
                allEntries.add(Entry(solveTimes.size.toFloat(), solveTime.millis.toFloat()))
                solveTimes.add(solve.timestamp)
            }
            SolveTime.Dnf -> {
                missCount += 1
            }
            SolveTime.Skipped -> { }
        }


        // update all stats
        for (value in statistics.values) {
            newBest = value.update(this, solve)
            if (newBest != null) {
                // A window of length 1 overwrites the overall best, which uses the same key.
                bestRecordsGenerated[value.count] = newBest
            }
        }


        // Runs after the plain windows, so a conditional record of the same length replaces a
        // plain one.
        for (value in conditionalStatistics.values) {
            newBest = value.update(this, solve)
            if (newBest != null) {
                bestRecordsGenerated[value.count] = newBest
            }
        }

        // update trend tracker
        trendTracker.update(this, solve)

        return bestRecordsGenerated
    }

    fun buildDataSet(
        entries: List<Entry>,
        label: String,
        color: Int,
        highlighted: Boolean = false,
        drawPoints: Boolean = false): LineDataSet {
        val dataSet = LineDataSet(entries, label)

        dataSet.lineWidth = Utils.convertDpToPixel(2f) // Controls line width

        dataSet.setColor(color) // set the color

        dataSet.setDrawValues(false) // hide the data values

        dataSet.isHighlightEnabled = highlighted

        dataSet.setDrawCircles(drawPoints)

        dataSet.valueColors.clear()
        dataSet.valueColors.add(color)

        // Any failure while loading the font leaves the typeface null instead of failing the
        // chart.
        dataSet.valueTypeface = try {
            ResourcesCompat.getFont(application, R.font.quicksand_medium)
        } catch (e: Exception) {
            null
        }

        return dataSet
    }

    /**
     * Returns the rolling statistic of the given window size, looking at the conditional statistics first if [conditional] is set.
     */
    fun getStatistic(windowSize: Int, conditional: Boolean): RollingStatistic? {
        if (conditional && conditionalStatistics.containsKey(windowSize)) {
            // The as? cast yields null if the stored statistic is not a RollingStatistic.
            return conditionalStatistics[windowSize] as? RollingStatistic
        }
        // Falls back to the plain window when no conditional one has this length, and returns null
        // if neither exists.
        return statistics[windowSize] as? RollingStatistic
    }

    class EntryOrderComparator : Comparator<Pair<LineDataSet, Int>>{

        override fun compare(o1: Pair<LineDataSet, Int>, o2: Pair<LineDataSet, Int>): Int {
            // Orders data sets by window length, ascending.
            return o1.second.compareTo(o2.second)
        }

    }

    // formats millisecond values as seconds
    class SecondsAxisFormatter : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            // A value of 12345 gives 12 before the point, and 345, passed through
            // NumberFormatter.threeDigitFormat, after it.
            val l = value.toLong()
            return String.format("%1\$d.%2\$s", l / 1000, NumberFormatter.threeDigitFormat.format((l % 1000).toInt()))
        }

    }

    /**
     * Create a [LineData] from the tracked data.
     *
     * @return A [LineData].
     */
    fun buildChartData(): LineData {

        val bestDataSet = buildDataSet(
            entries=bestEntries,
            label=getStringRes(R.string.best),
            color=ThemeManager.instance.theme.palette.bestColor,
            highlighted=true,
            drawPoints=true
        )

        // Draws the best line dashed, with intervals of 3 on and 6 off.
        bestDataSet.dashPathEffect = DashPathEffect(floatArrayOf(3f, 6f), 0f)

        bestDataSet.circleRadius = Utils.convertDpToPixel(3.5f)

        // circle color of the best points
        val circleColor = ThemeManager.instance.theme.palette.bestColor
        // Guards against a null color list before replacing its contents with the single best
        // color.
        if (bestDataSet.circleColors == null) {
            bestDataSet.circleColors = ArrayList()
        }
        bestDataSet.circleColors.clear()
        bestDataSet.circleColors.add(circleColor)

        bestDataSet.setValueFormatter(SecondsAxisFormatter())

        bestDataSet.valueTextSize = Utils.convertDpToPixel(12f)

        val dataSets = mutableListOf<ILineDataSet>()
        val entryDataSet = buildDataSet(
            entries=allEntries,
            label=getStringRes(R.string.everything),
            color=ThemeManager.instance.theme.palette.everythingColor,
            highlighted=false,
            drawPoints=false
        )

        // Data set order: all solves, then bests, then the rolling lines.
        dataSets.add(entryDataSet)
        dataSets.add(bestDataSet)

        val statSets = arrayListOf<Pair<LineDataSet, Int>>()
        // Only count windows carry chart entries, so average windows are not drawn.
        statistics
            .values
            .filterIsInstance<EntryRollingStatistic>()
            .forEach { stat ->
                val color = when (stat.windowSize) {
                    5 -> ThemeManager.instance.theme.palette.ao5Color
                    12 -> ThemeManager.instance.theme.palette.ao12Color
                    Setting.StatisticsAo1NumberSetting.get(0).toInt() -> ThemeManager.instance.theme.palette.custom1Color
                    Setting.StatisticsAo2NumberSetting.get(0).toInt() -> ThemeManager.instance.theme.palette.custom2Color
                    else -> null
                }
                val pairing = if (color != null) {
                    val dataSet = buildDataSet(entries = stat.chartEntries, label = "Ao ${stat.windowSize}", color = color)
                    dataSet to stat.windowSize
                } else {
                    null
                }

                pairing?.let {
                    statSets.add(it)
                }
            }

        // Sorted so that shorter windows come earlier in the data set list.
        val sortedSets = statSets.sortedWith(EntryOrderComparator())
        dataSets.addAll(sortedSets.map { it.first })
        return LineData(*dataSets.toTypedArray())

    }

    fun buildMeanLine(): LimitLine? {
        val meanLine: LimitLine?
        meanLine = if (mean > 0) {
            LimitLine(mean.toFloat(), getStringRes(R.string.mean))
            .apply {
                this.lineWidth = Utils.convertDpToPixel(2f)
                this.dashPathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
                this.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
                this.textSize = 12f
                this.lineColor = ThemeManager.instance.theme.palette.meanColor
                this.textColor = ThemeManager.instance.theme.palette.meanColor
            }
        } else {
            null
        }

        return meanLine
    }

    /**
     * Returns every field and window to the empty state, and also replaces the lists with new
     * ones.
     */
    fun reset() {
        solves.clear()
        missCount = 0
        maxSolve = SolveRecord("", 0L, SolveTime.Skipped)
        minSolve = SolveRecord("", 0L, SolveTime.Skipped)
        mean = 0
        totalSolveTime = 0
        allEntries.clear()
        bestEntries.clear()
        solveTimes.clear()
        allEntries = arrayListOf()
        bestEntries = arrayListOf()
        solveTimes = arrayListOf()
        solves = arrayListOf()

        for (r in statistics.values) {
            r.reset()
        }

        for (r in conditionalStatistics.values) {
            r.reset()
        }
        trendTracker.reset()

    }

    /**
     * Replays the given solves in order, so the result depends on that order.
     */
    fun recalculate(solves: List<SolveRecord>) {
        reset()
        for (solve in solves) {
            addSolve(solve)
        }
    }

}
