/*
 * Writes the session title into the row's content TextView, found through ItemViewBinder's
 * itemView.
 */
package app.session.item

import android.widget.TextView
import com.milerix.app.R

class ContentBinder(private val binder: ItemViewBinder) : (String) -> Unit {
    override fun invoke(title: String) {
        binder.itemView.findViewById<TextView>(R.id.content).text = title
    }
}
