/*
 * This list-selection callback maps the picked position through items and passes the resulting Int
 * to owner.updateTypeLabel.
 */
package app.dialog

import com.afollestad.materialdialogs.MaterialDialog

class OptionSelectAction(val owner: AddSessionDialog, val items: List<Int>): (MaterialDialog, Int, CharSequence) -> Unit {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        owner.updateTypeLabel(items[index])
    }
}
