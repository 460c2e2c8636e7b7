/*
 * Dialog button callback that ignores the dialog and performs no action.
 */
package app.algorithmlist

import com.afollestad.materialdialogs.MaterialDialog

object EmptyDialogAction : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
    }

}
