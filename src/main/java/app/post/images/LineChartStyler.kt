/*
 * Applies Theme colours to a line chart the way BarChartStyler does, except that only the left
 * axis gets a grid colour; the x axis grid keeps its current colour.
 */
package app.post.images

import androidx.core.content.res.ResourcesCompat
import app.theme.Theme
import com.milerix.app.R
import com.github.mikephil.charting.charts.LineChart

class LineChartStyler(private val chart: LineChart) :
  Function1<Theme, Unit> {
  override fun invoke(theme: Theme) {
    chart.legend.textColor = theme.primaryTextColor
    chart.xAxis.textColor = theme.primaryTextColor
    chart.axisLeft.textColor = theme.primaryTextColor
    chart.axisLeft.gridColor = theme.dividerColor
    chart.setNoDataTextColor(theme.primaryTextColor)
    chart.setNoDataTextTypeface(
      try {
        ResourcesCompat.getFont(application, R.font.quicksand_medium)
      } catch (e: Exception) {
        // A font loading error yields a null typeface.
        null
      }
    )

  }
}
