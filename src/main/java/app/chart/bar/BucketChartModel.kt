/*
 * Counts timed solves into histogram bars bounded by per-session thresholds. Each update adds the
 * solve's own time to totals and, for every configured count, that statistic's Timed threshold to
 * the count's own histogram. reset zeroes every bar in place, and createDataSet styles any entry
 * list for the chart.
 */
package app.chart.bar

import androidx.core.content.res.ResourcesCompat
import app.chart.bar.SolveTime.Timed
import app.event.Setting
import app.post.images.application
import app.storage.Prefs
import app.theme.ThemeManager
import com.milerix.app.R
import com.github.mikephil.charting.data.BarEntry

class BucketChartModel(count: List<Int>, sessionId: String) : StatisticsProcessor {
    // Labels bars with whole counts and leaves empty bars unlabeled
    class WholeNumberFormatter : com.github.mikephil.charting.formatter.ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val intVal = value.toInt()
            return if (intVal > 0) {
                intVal.toString()
            } else ""
        }
    }

    // Upper bounds of the buckets; defaults are used when the setting is empty or has too many values
    val thresholds = Prefs.get(Setting.BarRangeSetting(sessionId)).split(",")
        .map { it.toIntOrNull() ?: 0 }.filter { it > 0 }.sorted().distinct()
        .takeIf { it.isNotEmpty() && it.size < 5 } ?: arrayOf(10_000, 20_000, 30_000).toList()

    /**
     * Declared after thresholds because createEmptyBuckets reads it, and property initializers run
     * top to bottom.
     */
    val totals = createEmptyBuckets()

    /**
     * One histogram per count given to the constructor; a repeated count maps to a single entry.
     */
    val bucketed: Map<Int, List<BarEntry>> = count.associateWith { createEmptyBuckets() }

    override fun update(statistics: SessionStatistics, solve: SolveRecord): BestRecord? {
        (solve.solveTime as? Timed)?.apply {
            totals[findBucket(millis)].y += 1f
        }
        bucketed.forEach { (key, value) ->
            statistics.getStatistic(key, true)?.threshold?.apply {
                if (this is Timed) value[findBucket(millis)].y += 1f
            }
        }

        return null
    }

    /**
     * Zeroes the existing entries instead of replacing the lists, so lists already passed to
     * createDataSet keep the same objects.
     */
    override fun reset() {
        totals.forEach { it.y = 0F }
        bucketed.values.forEach { list -> list.forEach { it.y = 0F } }
    }

    fun createDataSet(entries: List<BarEntry>, label: String, color: Int): com.github.mikephil.charting.data.BarDataSet {
        return com.github.mikephil.charting.data.BarDataSet(entries, label).apply {
            setColor(color)
            setDrawValues(Prefs.get(Setting.ValuesSetting))
            valueColors.clear()
            valueColors.add(ThemeManager.instance.theme.primaryTextColor)
            valueTextSize = com.github.mikephil.charting.utils.Utils.convertDpToPixel(12f)
            valueTypeface = try {
                ResourcesCompat.getFont(application, R.font.quicksand_medium)
            } catch (e: Exception) {
                null
            }
            highLightColor = color
            setValueFormatter(WholeNumberFormatter())
        }
    }

    /**
     * Makes thresholds.size + 1 bars at x = 0..size; the last bar holds times above every
     * threshold.
     */
    fun createEmptyBuckets(): List<BarEntry> = (0..thresholds.size).map { BarEntry(it.toFloat(), 0f) }

    /**
     * Returns the first bucket whose threshold is at least l. With 10000, 20000, 30000, a time of
     * 10000 gives 0, 15000 gives 1, and 45000 falls through to 3.
     */
    fun findBucket(l: Long): Int {
        for (i in 0 until thresholds.size) {
            if (l <= thresholds[i]) return i
        }
        return thresholds.size
    }
}
