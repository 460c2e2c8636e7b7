/*
 * Shows a PublishSheet for the stored session index when called, ignoring the message string it
 * receives.
 */
package app.ui.algorithm.settings

import com.milerix.app.ui.person.setting.algorithm.AlgorithmSessionListActivity
import app.dialog.PublishSheet

class SessionLaunchAction(
    private val listActivity: AlgorithmSessionListActivity,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(message: String) {
        PublishSheet(listActivity, index).show()
    }
}
