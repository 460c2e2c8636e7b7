/*
 * Click handler for the second threshold dialog's positive button; its body does nothing.
 */
package com.milerix.app.ui.person.setting.statistics

import com.afollestad.materialdialogs.MaterialDialog

object ThresholdBItemDismiss: (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {

    }
}
