/*
 * Builds a SettingsFragment whose arguments hold the session's user ID under AppConstants.dataKey.
 */
package com.milerix.app.ui.main

import android.os.Bundle
import app.core.AppConstants
import app.migration.SessionManager
import app.profile.edit.SettingsFragment

object TimerFragmentFactory : Function0<SettingsFragment> {
    override fun invoke(): SettingsFragment {
        // A null user ID is stored as an empty string instead.
        val userId = SessionManager.instance.userId ?: ""
        return SettingsFragment().apply {
            arguments = Bundle().apply {
                putString(AppConstants.dataKey, userId)
            }
        }
    }

}
