/*
 * Lists the algorithm sessions for one puzzle type, which is taken from the launching intent.
 * Sessions come from an AlgorithmSessionCache built for that type, and each one becomes a single
 * AlgorithmSessionItemModel row. Published, downloaded or added-session events reload the list.
 * Deletion events go through SessionSelector, which finds the matching rows and emits a Mutation
 * to remove them. Tapping a summary row opens CaseListActivity. The menu opens the import screen
 * or, through checkUser, the custom-session dialog.
 */
package com.milerix.app.ui.algorithm

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.flow.catchErrorWithRetry
import app.feed.list.PagedListModel
import app.flow.toObservable
import app.core.AppConstants
import app.algorithmlist.ShowSessionDialogAction
import app.algorithm.sync.AlgorithmSessionCache
import app.event.AlgorithmDownload
import app.event.AlgorithmSessionAdded
import app.event.AlgorithmSessionDeleted
import app.event.SessionPublished
import app.post.images.checkUser
import app.algorithm.item.AlgorithmSessionDelegate
import app.algorithm.item.AlgorithmSessionItemModel
import app.algorithm.item.SessionSummaryModel
import app.request.BaseRequest
import app.store.StateChange
import app.store2.ViewAction
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store2.Mutation
import app.store.list.Refresh
import app.store.list.ObservableWrapper
import app.store2.ViewModelState
import com.milerix.app.R
import com.milerix.app.box.AlgorithmSession
import com.milerix.app.ui.algorithm.session.ImportSessionListActivity
import com.milerix.app.ui.base.BaseRequestListActivity
import io.reactivex.Observable
import org.jetbrains.anko.startActivity

class AlgorithmListActivity : BaseRequestListActivity<AlgorithmSession>() {
    private val layoutRes = R.layout.activity_base_list_no_refresh_ad

    override val layoutId: Int get() {
        return layoutRes
    }

    private val hasAd = true
    override fun isThemeEnabled(): Boolean {
        return hasAd
    }

    /**
     * The intent is read lazily on first use. A missing extra gives 1, which the title switch
     * shows as "3x3x3".
     */
    private val cubeType: Int by lazy { intent.getIntExtra(AppConstants.KEY_SESSION_ID, 1) }

    companion object {
        const val DEFAULT_CASE = 0
    }

    /** The puzzle type whose sessions are listed. */
    fun currentTypeIndex(): Int = cubeType

    /** The rows now shown. */
    private val items get() = getModelItems()

    /** The list's presenter. */
    private fun getPagedModel() = getModel()

    override fun onAdapterReady(adapter: ItemAdapter) {
        // The click position is resolved against the rows shown at click time. Clicks on rows
        // whose state is not a SessionSummaryModel are filtered out.
        val disposable = adapter.itemClicks()
            .map { items[it].model }
            .ofType(SessionSummaryModel::class.java)
            .catchErrorWithRetry(true)
            .subscribe { selectedSession ->
                CaseListActivity.start(this, selectedSession.id, selectedSession.title)
            }
        // The subscription is held in the shared disposables collection with the activity's other
        // subscriptions.
        disposables.add(disposable)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Maps the type index to a toolbar title, for example 7 gives "Megaminx". Any index
        // outside 0 to 10 gives an empty title.
        val cubeTypeStr = when (this.cubeType) {
            0 -> "2x2x2"
            1 -> "3x3x3"
            2 -> "4x4x4"
            3 -> "5x5x5"
            4 -> "6x6x6"
            5 -> "7x7x7"
            6 -> "Beltadex"
            7 -> "Megaminx"
            8 -> "Square-1"
            9 -> "Skewb"
            10 -> "Clock"
            else -> ""
        }

        setToolbarTitle(cubeTypeStr)
    }

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return AlgorithmSessionDelegate(true)
    }

    /**
     * Each call builds a new cache scoped to the current puzzle type.
     */
    override fun createDataSource(): BaseRequest<AlgorithmSession> =
        AlgorithmSessionCache(this.cubeType)

    /**
     * The page number is ignored, so each session always yields exactly one row.
     */
    override fun loadPage(page: Int, model: AlgorithmSession): Observable<Any> =
        Observable.just(AlgorithmSessionItemModel(model))

    /**
     * Any of the three events triggers the same Refresh action, whatever its payload.
     */
    override fun createRefreshSource(): Observable<ViewAction> =
        Observable.merge(
            SessionPublished::class.java.toObservable(),
            AlgorithmDownload::class.java.toObservable(),
            AlgorithmSessionAdded::class.java.toObservable()
        ).map { Refresh }

    override fun isAutoLoad(): Boolean {
        return false
    }

    override fun createLoadMoreRequest(): Observable<StateChange> =
        AlgorithmSessionDeleted::class.java.toObservable()
            .flatMap(SessionSelector(getPagedModel() as PagedListModel<*>))

    // Emits the positions of the listed sessions matching the deleted one, or nothing if none match.
    private class SessionSelector(private val model: PagedListModel<*>) :
        io.reactivex.functions.Function<Any, Observable<out Mutation>> {
        override fun apply(event: Any): Observable<out Mutation> {
            // The event is cast only after a row passes the SessionSummaryModel check. For
            // example, with rows [summary id 5, other, summary id 5] and deleted id 5, the result
            // is [0, 2].
            val indices = (model.state as ListModel).items
                .map { it.model }
                .mapIndexed { index, state -> index to (state is SessionSummaryModel && state.id == (event as AlgorithmSessionDeleted).sessionId) }
                .filter { it.second }
                .map { it.first }
            // When no row matches, nothing is emitted, so the list is not changed.
            return if (indices.isEmpty()) {
                Observable.empty()
            } else {
                Observable.just(Mutation(indices))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.algorithm_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download -> startActivity<ImportSessionListActivity>()
            // The dialog action is handed to checkUser rather than shown directly.
            R.id.custom -> checkUser(ShowSessionDialogAction(this))
        }
        // Both handled items still fall through to super, so the return value is always super's.
        return super.onOptionsItemSelected(item)
    }
}

/** A row's current state. */
private val ItemViewModel<*>.model: ViewModelState get() = currentModel()

/** What the case list is opened with: the session's puzzle, which it checks before opening. */
private val SessionSummaryModel.title: Int get() = puzzle

/** Removes the rows at these positions. */
private fun Mutation(indexes: List<Int>): Mutation = ObservableWrapper(indexes)
