/*
 * Chart selection listener with empty bodies, so selecting or clearing a value triggers nothing.
 */
package app.post.images

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class NoOpChartListener : OnChartValueSelectedListener {
  override fun onNothingSelected() {
  }

  override fun onValueSelected(e: Entry?, h: Highlight?) {
  }
}
