/*
 * Labels each histogram bar with its time range, using the model's thresholds formatted by the
 * session timer setting.
 */
package app.chart.bar

import app.migration.SessionManager

class BucketRangeFormatter(private val barModel: BucketChartModel) : com.github.mikephil.charting.formatter.ValueFormatter() {
    override fun getFormattedValue(f: Float): String {
        return when (val index = f.toInt()) {
            in 0..barModel.thresholds.size -> {
                val maxList = barModel.thresholds.map { SessionManager.timerSetting.formatTime(it.toLong()) }
                // Bar i spans barLabels[i] to barLabels[i+1], so the top bar ends in "+∞" and any
                // other index gives "--".
                val barLabels = listOf("0") + maxList + "+\u221e"
                barLabels[index] + "-" + barLabels[index + 1]
            }

            else -> "--"
        }
    }
}
