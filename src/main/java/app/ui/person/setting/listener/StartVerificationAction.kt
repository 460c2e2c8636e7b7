/*
 * Opens WCAVerificationActivity from the settings activity when invoked; the message argument is
 * not used.
 */
package app.ui.person.setting.listener

import com.milerix.app.ui.person.other.WCAVerificationActivity
import com.milerix.app.ui.person.setting.SettingActivity
import org.jetbrains.anko.startActivity

class StartVerificationAction(
    private val activity: SettingActivity,
) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.startActivity<WCAVerificationActivity>()
    }
}
