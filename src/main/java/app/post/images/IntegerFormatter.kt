/*
 * Chart labels drop the fraction, so 2.9 shows as 2 and -2.9 as -2.
 */
package app.post.images

import com.github.mikephil.charting.formatter.ValueFormatter

class IntegerFormatter : ValueFormatter() {
  override fun getFormattedValue(value: Float): String {
    return value.toInt().toString()
  }
}
