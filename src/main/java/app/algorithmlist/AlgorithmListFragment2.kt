/*
 * Shows one session's cases in a grid. Group titles span a whole row and every other item takes
 * one cell. The column count starts from the AlgorithmCount setting and is recomputed when the
 * screen changes, using a shared columnWidth taken from the shorter side of the screen. Tapping a
 * learned case opens either the puzzle screen or the editor. The list state comes from an
 * AlgorithmListStore built from the session id and edit flag found in the fragment arguments.
 */
package app.algorithmlist

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.milerix.app.R
import com.milerix.app.ui.algorithm.EditAlgorithmActivity
import com.milerix.app.ui.algorithm.PuzzleActivity
import org.jetbrains.anko.internals.AnkoInternals
import app.algorithm.dao.AlgorithmSessionDao
import app.box.casestats.CaseItemDelegate
import app.box.casestats.CaseItemViewModel
import app.box.casestats.CaseProgressProcessor
import app.box.casestats.CompletedCaseDelegate
import app.box.casestats.LearnedCaseModel
import app.core.Data
import app.core.dataKey1
import app.core.dataKey2
import app.event.BackgroundManager
import app.event.FeatureFlags
import app.event.Setting
import app.feed.DeviceInfo
import app.feed.get
import app.feed.list.BaseListFragment
import app.feed.rx.ScreenUtils
import app.migration.SessionManager
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel

class AlgorithmListFragment2 : BaseListFragment<ListPresenter>() {
    override val layoutId: Int
        get() = R.layout.fragment_base_list_no_refresh

    private val sessionId: String by lazy {
        // Missing arguments or a missing key give an empty session id.
        arguments?.getString(Data).orEmpty()
    }
    private val canEdit: Boolean by lazy {
        // Defaults to true. The value goes to the store as invertProgress and to the puzzle screen
        // as an extra.
        arguments?.getBoolean(dataKey1, true) ?: true
    }
    /**
     * Mutable because the screen-change callback replaces it when a different number of columns
     * fits.
     */
    private var columnCount = Setting.AlgorithmCount.get()

    /**
     * Checks run in order. Anything that is neither a CaseItemViewModel nor a
     * CaseProgressProcessor is bound as a title.
     */
    override fun createItemBinder(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        if (viewModel is CaseItemViewModel) return CaseItemDelegate()
        if (viewModel is CaseProgressProcessor) return CompletedCaseDelegate()
        return TitleDelegate()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(activity, columnCount).apply {
            spanSizeLookup = GridSpanLookup()
        }

    // Group titles take the whole row, cases a single cell.
    inner class GridSpanLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * With 4 columns, a title at this position returns 4 and fills the row. A position past
         * the current items falls back to 1, so a lookup during a change cannot index out of
         * range.
         */
        override fun getSpanSize(position: Int) =
            if (position >= items.size || items[position] !is TitleViewModel) 1 else columnCount
    }

    companion object {
        @JvmField
        var columnWidth = minOf(ScreenUtils.screenWidth(), ScreenUtils.screenHeight()).div(Setting.AlgorithmCount.get())
    }

    override fun View.initBinding(adapter: ItemAdapter) {
        // Click positions are mapped to item models, and only LearnedCaseModel clicks get through.
        adapter.itemClicks()
            .map { items[it].currentModel }
            .ofType(LearnedCaseModel::class.java)
            .subscribe { model ->
                if ((FeatureFlags.isEnabled("three_model") || SessionManager.isPaid || DeviceInfo.threshold <= 55) &&
                    Setting.PracticeOnTap.get()
                ) {
                    AnkoInternals.internalStartActivity(
                        requireContext(),
                        PuzzleActivity::class.java,
                        arrayOf(
                            Data to sessionId,
                            dataKey1 to model.caseId,
                            dataKey2 to canEdit
                        )
                    )
                } else AlgorithmSessionDao.findById(sessionId)?.let {
                    EditAlgorithmActivity.start(requireContext(), model.caseId, it.puzzle)
                }
            }.also { disposables.add(it) }

        // Recomputes columnWidth from the shorter side first, so the width stays fixed across
        // rotation while the column count follows the current width.
        BackgroundManager.observeScreenChanges(null, disposables) {
            columnWidth = minOf(ScreenUtils.screenWidth(), ScreenUtils.screenHeight()).div(Setting.AlgorithmCount.get())

            // Integer division: with a width of 2340 and columnWidth 270 this gives 8 columns, up
            // from 4 in portrait.
            val count = ScreenUtils.screenWidth().div(columnWidth)
            if (columnCount != count) {
                columnCount = count
                // Installs a new manager with its own span lookup, then rebinds every item so the
                // cells match the new width.
                recyclerView.layoutManager = GridLayoutManager(activity, columnCount)
                    .apply {
                        spanSizeLookup = GridSpanLookup()
                    }
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun createModel(): ListPresenter {
        // Uses the current columnCount rather than re-reading the setting, so columnWidth is set
        // before the store is created.
        columnWidth = minOf(ScreenUtils.screenWidth(), ScreenUtils.screenHeight()).div(columnCount)
        return AlgorithmListStore(sessionId, canEdit)
    }

}
