/*
 * Negative chart values show as "--"; others are truncated first, for example 12.9 to 12, then
 * timer-formatted.
 */
package app.post.images

import com.github.mikephil.charting.formatter.ValueFormatter
import app.migration.SessionManager

class NegativeAwareFormatter : ValueFormatter() {
  override fun getFormattedValue(value: Float): String {
    if (value < 0) return "--"
    return SessionManager.getInstance().timerSetting.format(value.toLong())
  }
}
