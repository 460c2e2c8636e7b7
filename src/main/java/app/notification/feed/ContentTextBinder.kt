/*
 * Puts the content text into the content view of the parent binder's row. It looks that view up
 * again on every call.
 */
package app.notification.feed

import android.text.SpannedString
import com.milerix.app.R
import com.milerix.base.widget.TextViewClick

internal class ContentTextBinder(val parent: LikeNotificationBinder) : Function1<SpannedString, Unit> {
	override fun invoke(text: SpannedString) {
		val view = parent.view.findViewById<TextViewClick>(R.id.content)
		view.text = text
	}
}
