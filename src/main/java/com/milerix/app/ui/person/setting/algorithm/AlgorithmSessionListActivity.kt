/*
 * Lists the algorithm sessions of the signed-in user from FetchUserSessions, one row per session.
 * A tap on a summary row opens the case list at once if the session is stored locally. Otherwise
 * it first downloads the session when it is public or the user is paid, and shows a paid-account
 * gate when neither holds. Adding or remotely deleting a session reloads the whole list. The add
 * menu item offers a puzzle picker, whose choice is handled by SessionItemSelectAction.
 */
package com.milerix.app.ui.person.setting.algorithm

import android.view.Menu
import android.view.MenuItem
import app.algorithm.dao.AlgorithmSessionDao
import app.algorithm.item.AlgorithmSessionDelegate
import app.algorithm.item.AlgorithmSessionItemModel
import app.algorithm.item.SessionSummaryModel
import app.algorithm.sync.FetchUserSessions
import app.algorithm.sync.UpgradeSessionRequest
import app.event.AlgorithmSessionAdded
import app.event.RemoteAlgorithmSessionDeleted
import app.flow.catchErrorWithRetry
import app.flow.getStringRes
import app.flow.toObservable
import app.glide.composeLoadingWithDefault
import app.migration.SessionManager
import app.post.images.VipGateAction
import app.post.images.checkUser
import app.puzzle.model.AlgorithmSessionModel
import app.request.BaseRequest
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store2.IEvent
import app.ui.algorithm.settings.CaseListConsumer
import app.ui.algorithm.settings.EmptyCallback
import app.ui.algorithm.settings.SessionItemSelectAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.algorithm.CaseListActivity
import com.milerix.app.ui.base.BaseRequestListActivity
import io.reactivex.Observable

class AlgorithmSessionListActivity : BaseRequestListActivity<AlgorithmSessionModel>() {

    override fun getToolbarTitle(): String? = getStringRes(R.string.sessions)

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return AlgorithmSessionDelegate(true)
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        // Only SessionSummaryModel rows pass ofType, so taps on other row kinds do nothing.
        disposables.add(adapter.itemClicks().map { getModelItems()[it].currentState() }
                .ofType(SessionSummaryModel::class.java)
                .catchErrorWithRetry(true)
                .subscribe { x ->
                    val status = AlgorithmSessionDao.findById(x.id)
                    // A session found in AlgorithmSessionDao opens CaseListActivity directly with
                    // its id and download count, with no network call.
                    if (status != null) {
                        CaseListActivity.start(this, x.id, x.downloadCount)
                    } else if (x.isPublic || SessionManager.isPaid) {

                        // The upgrade request runs with a loading indicator, and its result goes
                        // to CaseListConsumer along with the tapped summary. The inner
                        // subscription is also held in disposables.
                        disposables.add(
                                UpgradeSessionRequest(this, x.id).observable()
                                        .composeLoadingWithDefault()
                                        .catchErrorWithRetry(true)
                                        .subscribe(CaseListConsumer(this, x))
                        )
                    } else {
                        // private sets need a paid account
                        checkUser (VipGateAction(this, EmptyCallback, getStringRes(R.string.view_private_algorithm_set)))
                    }
                })
    }

    override fun createDataSource(): BaseRequest<AlgorithmSessionModel> {
        // The !! throws a NullPointerException if SessionManager.userId is null when the data
        // source is created.
        return FetchUserSessions(SessionManager.userId!!)
    }

    override fun loadPage(index: Int, item: AlgorithmSessionModel): Observable<out Any> {
        val model = AlgorithmSessionItemModel(item)
        return Observable.just(model)
    }

    override fun createActionRequest(): Observable<IEvent> {
        // Both event types are merged and mapped to the same Refresh, so either one triggers a
        // full reload.
        return Observable.merge(
                toObservable(AlgorithmSessionAdded::class.java),
                toObservable(RemoteAlgorithmSessionDeleted::class.java)
        ).map(SessionRefreshMapper)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add item opens the puzzle picker; super runs for every item.
        if (item.itemId == R.id.add) {
            // puzzle types offered for a new session
            val list = listOf(0, 1, 2, 6, 9, 8, 7)
            MaterialDialog(this, ModalDialog).show {
                title(R.string.puzzle)
                // Labels are built by walking list, so only the seven codes in list appear. For
                // example, the third label is "4x4x4" for code 2. The labels for 3, 4, 5 and 10
                // are never shown. The same list goes to SessionItemSelectAction, so a selected
                // position and its code line up by index.
                listItems(items = list.map {
                    when (it) {
                        0 -> "2x2x2"
                        1 -> "3x3x3"
                        2 -> "4x4x4"
                        3 -> "5x5x5"
                        4 -> "6x6x6"
                        5 -> "7x7x7"
                        8 -> "Square-1"
                        9 -> "Skewb"
                        10 -> "Clock"
                        6 -> "Beltadex"
                        7 -> "Megaminx"
                        else -> ""
                    }
                    }, selection = SessionItemSelectAction(this@AlgorithmSessionListActivity, list))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
