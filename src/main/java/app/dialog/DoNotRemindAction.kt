/*
 * Callback that turns off the add-algorithm tips preference, whatever Boolean it receives.
 */
package app.dialog

import app.event.Setting

object DoNotRemindAction : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        Setting.AddAlgorithmTipsSetting.pref.set(false)
    }
}
