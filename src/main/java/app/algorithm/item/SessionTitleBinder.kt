/*
 * Writes the session name given by SessionTitleSelector into the row's content text.
 */
package app.algorithm.item

import android.widget.TextView
import com.milerix.app.R

internal class SessionTitleBinder(private val holder: TagInfoBinder) : (String) -> Unit {
    override fun invoke(s: String) {
        holder.itemView.findViewById<TextView>(R.id.content).text = s
    }
}
