/*
 * Writes emitted scramble text into the scramble TextView of the bound row.
 */
package app.solve.detail

import android.widget.TextView
import com.milerix.app.R

class ScrambleTextBinder(private val holder: SolveScrambleBinder) : (String) -> Unit {
    override fun invoke(s: String) {
        holder.view.findViewById<TextView>(R.id.scramble).text = s
    }
}
