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
import com.milerix.app.list.common.SolveFactory
import app.ui.items.TextItem
import app.solve.detail.SolveDetailModelHolder
import app.solve.detail.SolveItemDelegate
import app.solve.detail.SolveItemModel
import app.migration.SessionManager
import com.milerix.app.service.request.solve.FetchDetailListRequest
import app.solve.sync.SolveOutcome
import com.milerix.app.ui.base.solve.SolveDetailActivity
import app.flow.copyToClipboard
import app.flow.getStringRes
import app.flow.postEvent
import com.milerix.common.util.ToastEvent
import com.milerix.common.util.read
import com.milerix.middleware.list.RequestListViewModel
import app.request.BaseRequest
import com.milerix.middleware.ui.BaseRequestListActivity
import com.listkit.ItemState
import com.listkit.ListEvent
import app.store.list.ItemAdapter
import com.listkit.adapter.ItemAdapterFactory
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.Refresh
import io.reactivex.Observable
import org.jetbrains.anko.startActivity

/**
 * Lists the solves of one session range, headed by average, best and worst rows, and reloads
 * whenever that session's statistics are republished.
 */
class AverageDetailActivity : BaseRequestListActivity<SolveOutcome>() {

    override val layoutId = R.layout.activity_base_list_no_refresh

    private var detailTitle: String = getStringRes(R.string.detail)

    private val solveIdLazy = lazy { intent.getStringExtra(AppConstants.KEY_SESSION_ID) }

    /**
     * Start defaults to 5 and end to 0 when the extras are absent; both go unchanged into the
     * request.
     */
    private val rangeStartLazy = lazy { intent.getIntExtra(AppConstants.dataKey1, 5) }

    private val rangeEndLazy = lazy { intent.getIntExtra(AppConstants.dataKey2, 0) }

    /**
     * Text rows use SolveFactory; every other row, including solve cells, uses SolveItemDelegate.
     */
    override fun createFactory(viewModel: ItemViewModel<out ItemState>): ItemAdapterFactory<*, *> {
        return if (viewModel is TextItem) SolveFactory()
        else SolveItemDelegate()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, Setting.SolveGridNumber.read()).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                // Solve cells take one span and the text rows take three. A position past the
                // current list also returns 1, so a lookup during a list change never indexes out
                // of range.
                override fun getSpanSize(position: Int): Int {
                    val items = ((presenter.viewModel() as RequestListViewModel).currentState() as ListModel).items
                    return if (position >= items.size || items[position] is SolveDetailModelHolder) 1 else 3
                }
            }
        }
    }

    override fun bindItemClicks(adapter: ItemAdapter) {
        // Clicks on text rows are dropped by ofType. A solve click opens the detail screen only
        // when the session still exists; otherwise it does nothing.
        val disposable = adapter.itemClicks()
            .map { modelItems[it] }
            .ofType(SolveDetailModelHolder::class.java)
            .subscribe { holder ->
                SessionStore.findById(solveIdLazy.value)?.let { session ->
                    SolveDetailActivity.start(this, (holder.currentState() as SolveItemModel).id, session.puzzle)
                }
            }
        // Kept in disposables so the click subscription ends with the activity.
        disposables.add(disposable)
    }

    override fun toolbarTitle(): String {
        return detailTitle
    }

    override fun createDataSource(): BaseRequest<SolveOutcome> {
        return FetchDetailListRequest(solveIdLazy.value, rangeStartLazy.value, rangeEndLazy.value)
    }

    override fun loadItems(action: Int, model: SolveOutcome): Observable<out ItemViewModel<out ItemState>> {
        return when (model) {
            is SolveOutcome.SolveSuccess -> Observable.just(SolveDetailModelHolder(model.solve))
            is SolveOutcome.SolveFailure -> {
                // An average of -1 is shown as DNF. Best and worst are shown as raw numbers,
                // without formatTime.
                val avgStr = when (model.result.averageTime) {
                    -1L -> "DNF"
                    else -> SessionManager.timerSetting.formatTime(model.result.averageTime)
                }
                // concat keeps the row order fixed: average, then best, then worst.
                Observable.concat(
                    Observable.just(TextItem(getStringRes(R.string.avg), avgStr, 0)),
                    Observable.just(TextItem(getStringRes(R.string.best), model.result.bestTime.toString(), 0)),
                    Observable.just(TextItem(getStringRes(R.string.worst), model.result.worstTime.toString(), 0))
                )
            }
        }
    }

    override fun observeRefresh(): Observable<ListEvent> {
        // Statistics for other sessions are ignored; only this session's key triggers a Refresh.
        return StatisticsManager.statistics
            .filter { it.key == SessionStatisticsKey(solveIdLazy.value) }
            .map<ListEvent> { Refresh }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.copy, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Builds four lines from the request's last result, average, best, worst and times, copies
     * them to the clipboard, then shows a toast.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ((requestViewModel as RequestListViewModel).request as FetchDetailListRequest).apply {
            val average = getStringRes(R.string.avg) + ": " + when (result.averageTime) {
                -1L -> "DNF"
                else -> SessionManager.timerSetting.formatTime(result.averageTime)
            }
            val best = "${getStringRes(R.string.best)}: ${result.bestTime}"
            val worst = "${getStringRes(R.string.worst)}: ${result.worstTime}"
            val times = "${getStringRes(R.string.times)}: $result"
            copyToClipboard("$average\n$best\n$worst\n$times")
            postEvent(ToastEvent(getStringRes(R.string.copy_success)))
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
