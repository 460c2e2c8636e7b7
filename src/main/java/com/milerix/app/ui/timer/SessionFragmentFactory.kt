/*
 * Acts as a no-argument factory that builds a new ReconstructionFragment on each call and passes
 * it the stored selected session id in its arguments under AppConstants.DATA.
 */
package com.milerix.app.ui.timer

import android.os.Bundle
import app.core.AppConstants
import app.event.Setting.SelectedSessionIdSetting
import app.store.ReconstructionFragment
import app.storage.Prefs

/**
 * Implementing the function type lets this object be handed straight to lazy(), as TimerActivity
 * does.
 */
object SessionFragmentFactory : () -> ReconstructionFragment {
    override fun invoke(): ReconstructionFragment {
        val storedSessionId = Prefs.get(SelectedSessionIdSetting)
        return ReconstructionFragment().apply {
            arguments = Bundle().apply {
                putString(AppConstants.DATA, storedSessionId)
            }
        }
    }
}
