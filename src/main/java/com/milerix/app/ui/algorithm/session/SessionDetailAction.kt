package com.milerix.app.ui.algorithm.session

import app.algorithm.sync.UpgradeSessionRequest
import app.glide.composeLoadingWithContext
import com.milerix.app.ui.algorithm.CaseListActivity

/**
 * The download and update buttons of the session detail screen. The update button opens the
 * session while the local copy is current; otherwise both buttons fetch the remote version, and a
 * completed download turns the buttons to the open state.
 */
class SessionDetailAction(private val activity: SessionDetailActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Nothing happens before a session is loaded.
        val session = activity.session ?: return
        if (kind == activity.ACTION_UPDATE && activity.buttonState == activity.ACTION_OPEN) {
            CaseListActivity.start(activity, session.id, session.puzzle)
        } else {
            val disposable = UpgradeSessionRequest(activity, session.id).execute()
                .composeLoadingWithContext(activity)
                .subscribe { downloaded ->
                    if (downloaded) {
                        activity.updateButtons(activity.ACTION_OPEN)
                    }
                }
            activity.disposables.add(disposable)
        }
    }
}
