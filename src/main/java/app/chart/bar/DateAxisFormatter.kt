package app.chart.bar

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat

/**
 * Axis value formatter that presents the x axis values as the timestamps of the respective solves.
 * @property dateFormat The [SimpleDateFormat] used to present the timestamp on the x axis.
 */
class DateAxisFormatter(
    private val statistics: SessionStatistics,
    private val dateFormat: SimpleDateFormat
) : ValueFormatter() {

    /**
     * Called when a value from an axis is to be formatted before being drawn.
     * Overridden to present a human-readable timestamp of the solve at the index, if possible.
     *
     * @param value the value to be formatted
     *
     * @return Human-readable timestamp at the index, or "--" if there is no solve at it.
     */
    override fun getFormattedValue(value: Float): String {
        // x values are indexes among timed solves, matching solveTimes. The fraction is dropped.
        val index = value.toInt()

        // Indexes past the last timed solve show "--".
        return if (index < statistics.solveTimes.size) {
            dateFormat.format(statistics.solveTimes[index])
        } else {
            "--"
        }
    }

}
