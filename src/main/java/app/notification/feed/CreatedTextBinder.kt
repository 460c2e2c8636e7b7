/*
 * Shows a date as relative "time ago" text in the created view of the parent binder's row.
 */
package app.notification.feed

import android.widget.TextView
import app.flow.prettyTimeAgo
import com.milerix.app.R
import java.util.Date

internal class CreatedTextBinder(val parent: LikeNotificationBinder) : Function1<Date, Unit> {
	override fun invoke(date: Date) {
		val view = parent.view.findViewById<TextView>(R.id.created)
		view.text = date.prettyTimeAgo()
	}
}
