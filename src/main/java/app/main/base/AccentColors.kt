package app.main.base

import android.widget.TextView
import app.flow.setDrawableAccentColor as accentDrawables

/** Tints the text view's drawables (see app.flow.setDrawableAccentColor). */
fun TextView.setDrawableAccentColor(textColor: Int) = accentDrawables(textColor)
