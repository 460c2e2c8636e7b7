/*
 * Shows a modal list of angles with degree labels and passes taps to AngleSelectListener.
 */
package app.algorithm.sq1.color

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.ui.algorithm.create.SetSQ1ColorActivity

class ShowAngleDialog(
    private val owner: SetSQ1ColorActivity
) : () -> Unit {
    override fun invoke() {
        val sqColor = owner
        // Yields [-30, -15, 0, 15, 30]. The labels are mapped from this same list, so label i and
        // range[i] always match.
        val range = (-30..30 step 15).toList()
        val dialog = MaterialDialog(sqColor, ModalDialog)
        val data = range.map { item ->
            "$item\u00B0"
        }
        dialog.listItems(items = data, selection = AngleSelectListener(sqColor, range))
        dialog.show()
    }
}
