package app.ads

import android.widget.TextView
import app.flow.createBorderDrawable
import app.flow.dpToPx

// A bordered background in color with corners of radiusDp, as CommonHelpers.applyBackground gives
fun TextView.applyBackground(radiusDp: Int, color: Int) {
    background = createBorderDrawable(color, dpToPx(radiusDp))
}
