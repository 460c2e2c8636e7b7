package com.milerix.app.ui.person.other

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Serves as the negative button of the restore subscriptions dialog.
 */
object NoOpDialogCallback : (MaterialDialog) -> Unit {
  // The button only dismisses the dialog
  override fun invoke(it: MaterialDialog) {
  }
}
