/*
 * Writes the solve count into the value TextView, followed by a space and the solves string
 * resource.
 */
package app.session.item

import android.widget.TextView
import com.milerix.app.R
import app.flow.getStringRes

class SolveCountBinder(private val binder: ItemViewBinder) : (Int) -> Unit {
    override fun invoke(count: Int) {
        binder.itemView.findViewById<TextView>(R.id.value).text =
        count.toString() + " " + getStringRes(R.string.solves)
    }

}
