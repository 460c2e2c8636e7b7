/*
 * Stateless dialog handler that does nothing; it serves as the delete dialog's negative button.
 */
package app.ui.algorithm.settings

import com.afollestad.materialdialogs.MaterialDialog

object NoOpDialogAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {}
}
