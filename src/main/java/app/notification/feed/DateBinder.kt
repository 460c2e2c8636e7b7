/*
 * Shows a Date as relative text, via prettyTimeAgo, in the created TextView of the holder's view.
 */
package app.notification.feed

import android.widget.TextView
import app.flow.prettyTimeAgo
import com.milerix.app.R
import java.util.Date

class DateBinder(val holder: ItemClickBinder) : (Date) -> Unit {

    override fun invoke(t: Date) {
        holder.view.findViewById<TextView>(R.id.created).text = t.prettyTimeAgo()
    }
}
