/*
 * Writes styled solution text into the solution TextView; setting the SpannedString directly keeps
 * its spans.
 */
package app.solve.detail

import android.text.SpannedString
import android.widget.TextView
import com.milerix.app.R

class SolutionTextBinder(private val holder: SolutionItemBinder) : (SpannedString) -> Unit {
    override fun invoke(string: SpannedString) {
        holder.view.findViewById<TextView>(R.id.solution).text = string
    }
}
