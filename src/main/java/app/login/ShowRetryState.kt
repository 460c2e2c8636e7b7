/*
 * Switches the screen between busy and idle. True shows the progress bar, hides the retry text and
 * disables the up button; false reverses all three.
 */
package app.login

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.milerix.app.R

class ShowRetryState(
    private val owner: InputCommentHost
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        with(owner) {
            activity.findViewById<TextView>(R.id.retry).visibility = if (!value) View.VISIBLE else View.GONE
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(!value)
            // Progress and retry visibility are always opposite, so exactly one of them shows.
            activity.findViewById<ProgressBar>(R.id.progress).visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
