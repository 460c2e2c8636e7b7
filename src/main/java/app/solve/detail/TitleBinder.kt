/*
 * Writes the session name into the title TextView of the bound row.
 */
package app.solve.detail

import android.widget.TextView
import com.milerix.app.R

class TitleBinder(private val holder: SessionTitleBinding) : (String) -> Unit {
    override fun invoke(s: String) {
        holder.view.findViewById<TextView>(R.id.title).text = s
    }
}
