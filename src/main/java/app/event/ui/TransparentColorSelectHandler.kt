package app.event.ui

import com.afollestad.materialdialogs.MaterialDialog

/**
 * The colour chooser's selection callback: hands the picked colour to the dialog's caller.
 */
class TransparentColorSelectHandler(private val color: (Int) -> Unit) : (MaterialDialog, Int) -> Unit {
    override fun invoke(dialog: MaterialDialog, selected: Int) {
        color(selected)
    }
}
