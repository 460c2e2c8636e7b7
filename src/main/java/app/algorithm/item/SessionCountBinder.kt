/*
 * Writes a count into the sessions text as the number followed by algs, for example 12 algs.
 */
package app.algorithm.item

import android.widget.TextView
import com.milerix.app.R

internal class SessionCountBinder(private val holder: TagInfoBinder) : (Int) -> Unit {
    override fun invoke(count: Int) {
        holder.itemView.findViewById<TextView>(R.id.sessions).text = "$count algs"
    }
}
