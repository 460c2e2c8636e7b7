/*
 * Runs the actions of a session row's popup menu: edit, detail, delete and upgrade. Each branch
 * reads the row's current SessionSummaryModel at click time and passes its fields on. Upgrade runs
 * a request behind a loading indicator and reports the result through UpgradeResultConsumer.
 */
package app.algorithm.item

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.algorithm.sync.UpgradeSessionRequest
import app.post.images.application
import app.glide.composeLoadingWithContext
import app.session.SessionDeleter
import com.milerix.app.R
import com.milerix.app.ui.algorithm.create.EditSessionActivity
import com.milerix.app.ui.algorithm.session.SessionDetailActivity

class SessionMenuClickListener(private val view: View,
                               private val viewModel: AlgorithmSessionItemModel) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item throws a NullPointerException here.
        when (item!!.itemId) {
            R.id.edit -> {
                val data = (viewModel.currentModel() as SessionSummaryModel)
                EditSessionActivity.launch(view.context, data.id, data.puzzle, data.isPublic)
            }
            R.id.detail -> {
                val data = (viewModel.currentModel() as SessionSummaryModel)
                SessionDetailActivity.launch(view.context, data.id, true)
            }
            R.id.delete -> {
                val data = (viewModel.currentModel() as SessionSummaryModel)
                // EmptyAction is passed as the completion callback, so this row does nothing after
                // the deletion.
                SessionDeleter.deleteSession(view.context, data.id, data.userId, data.count, data.isPublic,
                        data.versionCode, EmptyAction)
            }
            R.id.upgrade -> {
                val data = (viewModel.currentModel() as SessionSummaryModel)
                val disposable = UpgradeSessionRequest(view.context, data.id).execute()
                        .composeLoadingWithContext(view.context)
                        .doOnNext(UpgradeResultConsumer)
                        .subscribe()
                // Tracked by the app-wide disposables rather than by this item
                application.disposables.add(disposable)
            }
        }
        // Every click counts as handled, including ids that none of the branches match.
        return true
    }
}
