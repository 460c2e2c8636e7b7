/*
 * Shows a session's solves in a grid, where a click either opens a solve or counts a selection.
 * The span count starts from the grid setting and is recomputed when the screen changes. The
 * layout manager is rebuilt only when that count actually differs. Clicks are handled according to
 * selectMode, which two event streams switch on and off, and every subscription is added to the
 * fragment's disposables.
 */
package app.solve.input.option

import app.store.list.ListPresenter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.core.kit.getStringRes
import app.feed.list.BaseListFragment
import app.flow.toObservable
import app.feed.rx.ScreenUtils
import app.store.list.ItemViewModel
import app.core.AppConstants.DATA as Data
import app.event.DismissEvent
import app.event.IdleState
import app.event.PlainEventB
import app.core.timer.event.RefreshSolveList
import app.event.BackgroundManager
import app.event.Setting
import app.algorithm.dao.SessionStore
import app.solve.detail.SolveDetailModelHolder
import app.solve.detail.SolveItemDelegate
import app.solve.detail.SolveItemModel
import app.store.list.ItemAdapter
import com.milerix.app.R
import com.milerix.app.ui.base.solve.SolveDetailActivity
import com.milerix.app.ui.person.sessions.SessionActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class SolveListFragment : BaseListFragment<ListPresenter>() {
    /**
     * When true, a click changes the selection counter instead of opening the detail screen;
     * PlainEventB sets it and IdleState clears it.
     */
    var selectMode = false
    /**
     * SolveSpanSizeLookup reads this value so that non-solve rows span the whole row.
     */
    var spanCount: Int = Setting.SolveGridNumberSetting.get()
    override val layoutId = R.layout.fragment_solve_list

    override var isCacheEnabled = true

    override fun initData(layout: View) {
        super.initData(layout)
        // The setting gives how many cells fit across the shorter screen side, so cell width stays
        // fixed. For example, with a setting of 4 on a 1080×1920 screen, width is 270 and span is
        // 4; turned to 1920×1080, span becomes 1920/270 = 7 after integer division.
        BackgroundManager.observeScreenChanges(layout, disposables) {
            val count: Int = Setting.SolveGridNumberSetting.get()
            val width = Math.min(ScreenUtils.screenWidth(), ScreenUtils.screenHeight()) / count
            val spanCount = ScreenUtils.screenWidth() / width
            updateSpanCount(spanCount)
        }
    }

    /**
     * A new GridLayoutManager with a fresh lookup is installed, and the adapter is refreshed so
     * the rows lay out again with the new span.
     */
    private fun updateSpanCount(spanCount: Int) {
        if (this.spanCount != spanCount) {
            this.spanCount = spanCount
            getRecyclerView().layoutManager = GridLayoutManager(context, this.spanCount).apply {
                spanSizeLookup = SolveSpanSizeLookup(this@SolveListFragment)
            }
            getRecyclerView().adapter?.notifyDataSetChanged()
        }
    }

    override fun createItemBinder(itemViewModel: ItemViewModel<*>) =
        SolveItemDelegate()

    override val isLazy = true

    override fun createLayoutManager() = GridLayoutManager(context, spanCount).apply {
        spanSizeLookup = SolveSpanSizeLookup(this@SolveListFragment)
    }

    /**
     * Clicked positions are mapped to the current items and cast to SolveDetailModelHolder before
     * either branch runs.
     */
    override fun View.initBinding(adapter: ItemAdapter) {
        val s1 =
            adapter.itemClicks().map { getItems()[it] }.cast(
                SolveDetailModelHolder::class.java
            ).subscribe {
                if (!selectMode) {
                    // The detail screen opens only if the session for the model's puzzleId is
                    // found; otherwise the click does nothing.
                    SessionStore.findById((getRootModel() as SolveListViewModel).puzzleId)
                        ?.let { session ->
                            val context = this.context
                            SolveDetailActivity.start(
                                context,
                                (it.currentModel() as SolveItemModel).id,
                                session.puzzle
                            )
                        }
                } else {
                    activity?.also { activity ->
                        val seed = if ((it.currentModel() as SolveItemModel).selected) -1 else 1
                        val selectCount = activity.findViewById<TextView>(R.id.selectCount)
                        // The count is parsed from the first word of the label, so "3 solves"
                        // gives 3; text that does not parse counts as 0, and the result is kept at
                        // 0 or above.
                        val separation = selectCount.text.split(" ").firstOrNull()
                        val oldCount = separation?.toIntOrNull() ?: 0
                        val count = oldCount + seed
                        val context = activity.findViewById<TextView>(R.id.selectCount)
                        context.text =
                            StringBuilder().append(Math.max(count, 0)).append(' ')
                                .append((R.string.solves.getStringRes())).toString()
                    }
                    // After the counter is updated, the item's own actions are sent a
                    // DismissEvent.
                    it.actions.accept(DismissEvent)
                }
            }
        disposables.add(s1)
        // selectMode is updated on the main thread, where the click handler reads it.
        disposables.add(
            Observable.merge(
                toObservable(PlainEventB::class.java).map { true },
                toObservable(IdleState::class.java).map { false }
            ).observeOn(AndroidSchedulers.mainThread()).subscribe { selectMode = it }
        )
        // This uses the raw grid setting as the span, without the screen-based calculation done on
        // screen changes.
        disposables.add(toObservable(RefreshSolveList::class.java).subscribe {
            updateSpanCount(Setting.SolveGridNumberSetting.get())
        })
    }

    /**
     * The session id comes from the fragment arguments under the Data key, falling back to an
     * empty string.
     */
    override fun createModel() =
        SolveListViewModel(arguments?.getString(Data) ?: "", true)

    /**
     * Returns the ids of the solve items that are currently marked selected.
     */
    val selectedNames: List<String>
        get() = getItems().map { it.currentModel() }
            .filterIsInstance<SolveItemModel>()
            .filter { it.selected }.map { it.id }
}
