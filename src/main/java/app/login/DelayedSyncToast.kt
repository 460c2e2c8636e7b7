/*
 * Posts a success event summarising a finished sync. The current model is reached through
 * PostSyncDelay's holder chain and cast to SyncDataModel, so any other model type throws
 * ClassCastException.
 */
package app.login

import com.milerix.app.R

import app.storage.PostSuccessEvent
import app.flow.getStringRes
import app.flow.postEvent

class DelayedSyncToast(
    private val owner: PostSyncDelay
) : Runnable {
    override fun run() {
        // The text is built as "<sync_success>: 12 <solves>, 3 <sessions>." for 12 solves and 3
        // sessions.
        postEvent(
            PostSuccessEvent(
                getStringRes(R.string.sync_success) +
                        ": " +
                        (owner.holder.owner.activity.viewModel.currentModel as SyncDataModel).solveCount +
                        " " +
                        getStringRes(R.string.solves) +
                        ", " +
                        (owner.holder.owner.activity.viewModel.currentModel as SyncDataModel).sessionCount +
                        " " +
                        getStringRes(R.string.sessions) +
                        "."
            )
        )
    }
}
