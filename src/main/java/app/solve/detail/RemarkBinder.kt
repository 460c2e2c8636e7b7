/*
 * Writes an emitted remark string into the remark TextView of the solve row.
 */
package app.solve.detail

import android.widget.TextView
import com.milerix.app.R

class RemarkBinder(private val holder: SolutionItemBinder) : (String) -> Unit {
    override fun invoke(s: String) {
        holder.view.findViewById<TextView>(R.id.remark).text = s
    }
}
