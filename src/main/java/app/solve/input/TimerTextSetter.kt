/*
 * Puts the given formatted time into the timer TextView inside the held view on each call.
 */
package app.solve.input

import android.text.SpannedString
import android.view.View
import android.widget.TextView
import com.milerix.app.R

class TimerTextSetter(val view: View) : (SpannedString) -> Unit {

    override fun invoke(timeText: SpannedString) {
        view.findViewById<TextView>(R.id.timer).run {
            text = timeText
        }
    }
}
