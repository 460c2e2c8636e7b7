/*
 * Forwards a dialog's selected index to an index-only callback; the dialog is not passed on.
 */
package app.post.images

import com.afollestad.materialdialogs.MaterialDialog

class ClickHandlerWithIndexAlt(private val callback: (Int) -> Unit) : (MaterialDialog, Int) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int) {
        callback(index)
    }
}
