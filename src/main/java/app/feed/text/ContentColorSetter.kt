/*
 * Applies the theme's primary text color to the content TextView each time a theme is delivered.
 */
package app.feed.text

import android.view.View
import android.widget.TextView
import app.theme.Theme
import com.milerix.app.R

internal class ContentColorSetter(private val view: View) : (Theme) -> Unit {

	override fun invoke(theme: Theme) {
		view.findViewById<TextView>(R.id.content)
			.setTextColor(theme.primaryTextColor)
	}
}
