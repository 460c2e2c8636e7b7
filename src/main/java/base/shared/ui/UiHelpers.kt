/*
 * Forwards app.flow's drawing and unit helpers under this package.
 */
package base.shared.ui

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatCheckBox
import app.flow.setCheckBoxAccentColor as accentCheckBox

/** The drawing helpers of app.flow under the package the publish screen imports. */
fun createSolidDrawable(color: Int, radius: Int): Drawable = app.flow.createSolidDrawable(color, radius)

fun dpToPx(value: Int): Int = app.flow.dpToPx(value)

/**
 * JvmName avoids a JVM clash with dpToPx(Int): both compile to a static dpToPx(int).
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = app.flow.dpToPx(this)

fun AppCompatCheckBox.setCheckBoxAccentColor(color: Int) = accentCheckBox(color)

/**
 * Renamed on the JVM: it would share the extension's static signature.
 */
@JvmName("tintCheckBox")
fun setCheckBoxAccentColor(checkBox: AppCompatCheckBox, color: Int) = checkBox.accentCheckBox(color)

val Int.dpToPx: Int get() = app.flow.dpToPx(this)
