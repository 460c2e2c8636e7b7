/*
 * Applies a Theme's text and divider colours to a bar chart's legend, both axes, both grids and
 * no-data text, and sets the no-data typeface from the application's font resource.
 */
package app.post.images

import androidx.core.content.res.ResourcesCompat
import app.theme.Theme
import com.milerix.app.R
import com.github.mikephil.charting.charts.BarChart

class BarChartStyler(private val chart: BarChart) :
  Function1<Theme, Unit> {
  override fun invoke(theme: Theme) {
    chart.legend.textColor = theme.primaryTextColor
    chart.xAxis.textColor = theme.primaryTextColor
    chart.axisLeft.textColor = theme.primaryTextColor
    chart.axisLeft.gridColor = theme.dividerColor
    chart.xAxis.gridColor = theme.dividerColor
    chart.setNoDataTextColor(theme.primaryTextColor)
    chart.setNoDataTextTypeface(
      try {
        ResourcesCompat.getFont(application, R.font.quicksand_medium)
      } catch (e: Exception) {
        // If loading the font throws, null is passed on instead of the exception.
        null
      }
    )
  }
}
