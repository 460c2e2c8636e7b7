/*
 * Forwards rounded-drawable creation and the colour picker dialog to app.glide.
 */
package app.core.main.util

import android.content.Context

fun createRoundedDrawable(color: Int, radius: Int) = app.glide.createRoundedDrawable(color, radius)

fun showColorDialog(context: Context, color: (Int) -> Unit) = app.glide.showColorDialog(context, color)
