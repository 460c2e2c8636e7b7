/*
 * Positive-button callback for the logout dialog; invoking it signs the current session out.
 */
package com.milerix.app.ui.person.setting

import com.afollestad.materialdialogs.MaterialDialog
import app.migration.SessionManager

object LogoutConfirmAction : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        SessionManager.instance.signOut()
    }
}
