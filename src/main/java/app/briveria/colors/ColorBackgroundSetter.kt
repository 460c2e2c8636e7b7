/*
 * Paints the activity's colorView with a rounded drawable built from the given color and 2 dp in
 * pixels. The view is looked up again on each call.
 */
package app.briveria.colors

import android.view.View
import app.flow.dpToPx
import app.core.main.util.createRoundedDrawable
import android.app.Activity
import com.milerix.app.R

class ColorBackgroundSetter(private val outer: Activity) : (Int) -> Unit {
  override fun invoke(color: Int) {
        val colorView = outer.findViewById<View>(R.id.colorView)
        val drawable = createRoundedDrawable(color, dpToPx(2))
        colorView.background = drawable
    }
}
