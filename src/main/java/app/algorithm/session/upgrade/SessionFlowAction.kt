/*
 * Deletes the activity's current session through SessionDeleter, passing the session's fields and
 * a SetStateOneAction built on this action; nothing runs when there is no session.
 */
package app.algorithm.session.upgrade

import app.session.SessionDeleter

class SessionFlowAction(
    val owner: MainActivityHost
) : () -> Unit {
    override fun invoke() {
        with(owner) {
            activity.session?.apply {
                SessionDeleter.deleteSession(activity, id, user_id, count, is_public, version_code, SetStateOneAction(this@SessionFlowAction))
            }
        }
    }
}
