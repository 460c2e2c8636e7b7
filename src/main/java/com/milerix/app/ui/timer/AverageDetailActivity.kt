/*
 * Shows the solves behind one average range of a session as a grid, with summary rows for average,
 * best and worst. A FetchDetailListRequest built from the intent's session id and range bounds
 * supplies SolveOutcome values. loadPage turns each SolveSuccess into a solve cell and each
 * SolveFailure into three text rows, and the span lookup sizes these two kinds of row differently.
 * A click on a solve cell opens that solve's detail. A statistics update for the same session
 * emits Refresh, and the copy menu puts the request's result on the clipboard.
 */
package com.milerix.app.ui.timer

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppConstants
import com.milerix.app.R
import app.event.Setting
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatsCache as StatisticsManager
import app.algorithm.dao.SessionStore
import app.ui.items.ContentItemAdapter
import app.ui.items.TextItem
import app.solve.detail.SolveDetailModelHolder
import app.solve.detail.SolveItemDelegate
import app.solve.detail.SolveItemModel
import app.migration.SessionManager
import app.solve.sync.FetchDetailListRequest
import app.solve.sync.SolveOutcome
import com.milerix.app.ui.base.solve.SolveDetailActivity
import app.flow.copyToClipboard
import com.milerix.common.getStringRes
import app.flow.postEvent
import app.storage.PostSuccessEvent
import app.store2.ViewModelState
import app.store.list.ItemViewDelegate
import app.request.BaseRequest
import com.milerix.middleware.ui.BaseRequestListActivity
import app.list.request.CachedListPresenter
import app.store2.ViewAction
import app.store.list.ItemAdapter
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.Refresh
import io.reactivex.Observable
import org.jetbrains.anko.startActivity

class AverageDetailActivity : BaseRequestListActivity<SolveOutcome>() {

    override val layoutId = R.layout.activity_base_list_no_refresh

    private var detailTitle: String = getStringRes(R.string.detail)

    /**
     * Read from the intent on first use. The same id is passed to the request, forms the
     * statistics key in createActionRequest and is used for the session lookup on click.
     */
    private val solveIdLazy = lazy { intent.getStringExtra(AppConstants.KEY_SESSION_ID) }

    /**
     * Range start from dataKey1, 5 when the extra is absent; passed with the end to
     * FetchDetailListRequest.
     */
    private val rangeStartLazy = lazy { intent.getIntExtra(AppConstants.dataKey1, 5) }

    /**
     * Range end from dataKey2, 0 when the extra is absent.
     */
    private val rangeEndLazy = lazy { intent.getIntExtra(AppConstants.dataKey2, 0) }

    /**
     * TextItem rows get ContentItemAdapter; every other model is drawn by SolveItemDelegate.
     */
    override fun createAdapter(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        return if (viewModel is TextItem) ContentItemAdapter()
        else SolveItemDelegate()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // The column count comes from SolveGridNumberSetting, so text rows fill a whole line only
        // when that setting is 3.
        return GridLayoutManager(this, Setting.SolveGridNumberSetting.get()).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                override fun getSpanSize(position: Int): Int {
                    val items = getModelItems()
                    // Solve cells, and positions past the current list, take one span; other rows
                    // take 3. With the setting at 5, for example, a text row covers 3 of the 5
                    // columns.
                    return if (position >= items.size || items[position] is SolveDetailModelHolder) 1 else 3
                }
            }
        }
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        // Each click position is mapped to its model and only solve cells pass on. The detail
        // screen opens with the solve id and the session's puzzle, and nothing opens if
        // SessionStore finds no session for the id.
        val disposable = adapter.itemClicks()
            .map { getModelItems()[it] }
            .ofType(SolveDetailModelHolder::class.java)
            .subscribe { holder ->
                SessionStore.findById(solveIdLazy.value)?.let { session ->
                    SolveDetailActivity.start(this, (holder.currentModel() as SolveItemModel).id, session.puzzle)
                }
            }
        // Kept in disposables so the subscription ends with the activity.
        disposables.add(disposable)
    }

    override fun getToolbarTitle(): String? {
        return detailTitle
    }

    override fun createDataSource(): BaseRequest<SolveOutcome> {
        return FetchDetailListRequest(solveIdLazy.value, rangeStartLazy.value, rangeEndLazy.value)
    }

    override fun loadPage(action: Int, model: SolveOutcome): Observable<out ItemViewModel<out ViewModelState>> {
        return when (model) {
            is SolveOutcome.SolveSuccess -> Observable.just(SolveDetailModelHolder(model.solve))
            is SolveOutcome.SolveFailure -> {
                // A mean of -1 is shown as DNF, and any other mean goes through the timer format.
                // Best and worst below are shown with plain toString.
                val avgStr = when (model.result.mean) {
                    -1L -> "DNF"
                    else -> SessionManager.timerSetting.format(model.result.mean)
                }
                // concat keeps the rows in order: average, best, worst.
                Observable.concat(
                    Observable.just(TextItem(getStringRes(R.string.avg), avgStr, 0)),
                    Observable.just(TextItem(getStringRes(R.string.best), model.result.best.toString(), 0)),
                    Observable.just(TextItem(getStringRes(R.string.worst), model.result.worst.toString(), 0))
                )
            }
        }
    }

    override fun createActionRequest(): Observable<ViewAction> {
        // Only statistics keyed by this session's id pass the filter, and each match makes the
        // list reload with Refresh.
        return StatisticsManager.statistics
            .filter { it.key == SessionStatisticsKey(solveIdLazy.value) }
            .map<ViewAction> { Refresh }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.copy, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ((getModel() as CachedListPresenter<*>).request as FetchDetailListRequest).apply {
            // The text comes from the result held by the list's FetchDetailListRequest, reached by
            // casting the presenter and its request. A mean of -1 is written as DNF.
            val average = getStringRes(R.string.avg) + ": " + when (result.mean) {
                -1L -> "DNF"
                else -> SessionManager.timerSetting.format(result.mean)
            }
            val best = "${getStringRes(R.string.best)}: ${result.best}"
            val worst = "${getStringRes(R.string.worst)}: ${result.worst}"
            // The times line uses the result's own string form.
            val times = "${getStringRes(R.string.times)}: $result"
            // The clipboard gets four lines: average, best, worst and times.
            copyToClipboard("$average\n$best\n$worst\n$times")
            postEvent(PostSuccessEvent(getStringRes(R.string.copy_success)))
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        @JvmStatic
        fun start(context: Context, id: String, start: Int, end: Int) {
            context.startActivity<AverageDetailActivity>(
                AppConstants.KEY_SESSION_ID to id,
                AppConstants.dataKey1 to start,
                AppConstants.dataKey2 to end
            )
        }
    }
}
