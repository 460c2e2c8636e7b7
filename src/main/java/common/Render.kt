package common

import android.widget.ImageView
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.theme.Theme

/**
 * Runs the action with the current theme and again on every theme change.
 */
fun render(action: Theme.() -> Unit) = subscribeThemeDefault(action = action)

/**
 * Tints the image with the given colour.
 */
fun ImageView.setColor(color: Int) = setImageAccentColor(color)
