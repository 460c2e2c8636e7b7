package app.algorithm.session.upgrade

import app.session.SessionDeleter

class SessionFlowAction(
    val owner: MainActivityHost
) : () -> Unit {
    override fun invoke() {
        with(owner) {
            // Nothing happens without a current session; its fields go to the deleter.
            activity.currentSession?.apply {
                SessionDeleter.deleteSession(activity, id, sessionName, version, canModifyPublic, versionCode, SetStateOneAction(this@SessionFlowAction))
            }
        }
    }
}
