/*
 * Writes the given spanned text into the activity's reconstruction TextView, looking the view up
 * on every call. Like any view update, this has to run on the main thread.
 */
package app.store

import android.text.SpannedString
import android.widget.TextView
import com.milerix.app.R
import com.milerix.app.ui.timer.ReconstructionActivity

class SetReconstructionText(private val owner: ReconstructionActivity) : (SpannedString) -> Unit {
    override fun invoke(string: SpannedString) {
        val view = owner.findViewById<TextView>(R.id.reconstruction)
        view.text = string
    }
}
