/*
 * Handles a pick in the penalty list dialog. It writes the chosen index into the factory's shared
 * penaltyHolder and sets the penaltyValue label. It then shows exactly one of the penalty image
 * and the label.
 */
package app.solve.input

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.R

class PenaltyChoiceListener(private val factory: PenaltyDialogFactory) : Function3<MaterialDialog, Int, CharSequence, Unit> {

    override fun invoke(p1: MaterialDialog, choice: Int, p3: CharSequence) {
        when(choice) {
            // Indexes follow the dialog's item order: no penalty, then +2, then DNF.
            0 -> {
                factory.penaltyHolder.element = 0
                factory.view.findViewById<TextView>(R.id.penaltyValue).text = ""
            }
            1 -> {
                factory.penaltyHolder.element = 1
                factory.view.findViewById<TextView>(R.id.penaltyValue).text = "+2"
            }
            2 -> {
                factory.penaltyHolder.element = 2
                factory.view.findViewById<TextView>(R.id.penaltyValue).text = "DNF"
            }
        }
        // This runs after the when, so visibility follows the holder even when the index matches
        // no branch. For example, choosing 1 shows "+2" and hides the image.
        factory.view.findViewById<ImageView>(R.id.penaltyImage)
                .visibility = if (factory.penaltyHolder.element == 0) View.VISIBLE else View.GONE
        factory.view.findViewById<TextView>(R.id.penaltyValue)
                .visibility = if (factory.penaltyHolder.element == 0) View.GONE else View.VISIBLE
    }
}
