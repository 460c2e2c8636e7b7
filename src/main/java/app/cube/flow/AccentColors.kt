package app.cube.flow

import android.widget.ImageView
import app.flow.setImageAccentColor as accentImage

/** Tints the image in the given colour (see app.flow.setImageAccentColor). */
fun ImageView.setImageAccentColor(color: Int) = accentImage(color)
