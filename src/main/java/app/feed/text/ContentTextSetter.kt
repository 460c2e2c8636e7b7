/*
 * Writes each content value into the content TextView of the view held by its ContentSubscriber.
 */
package app.feed.text

import android.widget.TextView
import com.milerix.app.R

internal class ContentTextSetter(
	private val subscriber : ContentSubscriber
) : (String) -> Unit {

	override fun invoke(value: String) {
		val view = subscriber.view.findViewById<TextView>(R.id.content)
		view.text = value
	}
}
