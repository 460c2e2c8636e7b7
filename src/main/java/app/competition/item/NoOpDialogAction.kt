/*
 * Dialog button handler that does nothing, for buttons that need a click handler but no action.
 */
package app.competition.item

import com.afollestad.materialdialogs.MaterialDialog

object NoOpDialogAction: ((MaterialDialog) -> Unit) {
  override fun invoke(dialog: MaterialDialog) {
  }

}
