package app.ads

import android.widget.TextView
import app.util.helpers.CommonHelpers

// The bordered background CommonHelpers.applyBackground gives a text view, called on the view
fun TextView.applyBackground(radiusDp: Int, color: Int) = CommonHelpers.applyBackground(radiusDp, color, this)
