/*
 * Saves each received user model through SessionManager and, when the model is not enabled, clears
 * the timer setting's split indices if any are set.
 */
package app.migration

import app.following.model.SimpleUserModel

object SessionSyncConsumer : io.reactivex.functions.Consumer<SimpleUserModel> {
    override fun accept(simple: SimpleUserModel) {
        SessionManager.instance.saveUser(simple)
        if (!simple.isEnabled) {
            if (SessionManager.instance.timerSetting.splitIndices.isNotEmpty()) {
                SessionManager.instance.timerSetting.splitIndices = emptyList()
            }
        }
    }
}
