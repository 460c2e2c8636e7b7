/*
 * Dialog callback that ignores the dialog it gets and returns.
 */
package app.solve.input

import com.afollestad.materialdialogs.MaterialDialog

object NoOpDialogAction : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {}
}
