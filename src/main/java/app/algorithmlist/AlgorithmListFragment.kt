/*
 * Shows the stored algorithm sessions as a list grouped under puzzle headers, with actions to
 * import and publish sessions. Five app events are each mapped to a Refresh action, and every read
 * of items2 rebuilds the rows from the database and updates the empty-state download button.
 * initBinding sends clicks on session rows to CaseListActivity. It also shows a dialog offering
 * import when the recent-sessions cache reports entries. Toolbar, theme colors and click handlers
 * are set up in the layout hooks inherited from BaseSolveListFragment.
 */
package app.algorithmlist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.algorithm.dao.AlgorithmSessionDao
import app.algorithm.item.AlgorithmSessionDelegate
import app.algorithm.item.AlgorithmSessionItemModel
import app.algorithm.item.SessionSummaryModel
import app.algorithm.sync.RecentSessionsRequest
import app.box.meta.AlgorithmSessionInfo
import app.dialog.PublishSheet
import app.event.AlgorithmDownload
import app.event.AlgorithmSessionAdded
import app.event.AlgorithmSessionDeleted
import app.event.BackgroundManager
import app.event.SessionPublished
import app.event.Setting
import io.reactivex.rxkotlin.addTo
import app.flow.catchErrorWithRetry
import app.flow.getStringRes
import app.flow.setImageAccentColor
import app.flow.setToolbarTextColor
import app.flow.subscribeTheme
import app.flow.toObservable
import app.migration.SessionManager
import app.post.images.checkUser
import app.puzzle.type.PuzzleTypeDialog
import app.solve.input.BaseSolveListFragment
import app.storage.LoginChangedEvent
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.Refresh
import app.store2.ViewAction
import app.store2.ViewModelState
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel
import app.util.helpers.CommonHelpers
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.milerix.app.R
import com.milerix.app.ui.algorithm.CaseListActivity
import com.milerix.app.ui.algorithm.session.ImportSessionListActivity
import io.objectbox.kotlin.query
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.fragment_algorithm_list.*

class AlgorithmListFragment : BaseSolveListFragment() {
    override val layoutId = R.layout.fragment_algorithm_list

    override fun getEvents(): Observable<ViewAction> = refreshEvents

    // A new merged stream is built on every access. The payload of any published, downloaded,
    // added, deleted or login event is dropped by RefreshMapper, and the result is delivered on
    // the main thread.
    val refreshEvents: Observable<ViewAction>
        get() = Observable.mergeArray(
            toObservable<SessionPublished>(),
            toObservable<AlgorithmDownload>(),
            toObservable<AlgorithmSessionAdded>(),
            toObservable<LoginChangedEvent>(),
            toObservable<AlgorithmSessionDeleted>()
        ).observeOn(AndroidSchedulers.mainThread()).map(RefreshMapper)

    override val items2: List<ItemViewModel<out ViewModelState>>
        get() {
            val query = AlgorithmSessionDao.box.query { order(AlgorithmSessionInfo.created) }
            // Grouped by puzzle, newest download first within each group
            val sessions = query.find().sortedByDescending { it.downloadTime }.sortedBy { it.puzzle }
            val allItems = ArrayList<ItemViewModel<out ViewModelState>>()
            var lastType: Int? = null
            for (session in sessions) {
                val puzzle = session.puzzle
                // Because the list is sorted by puzzle, a header is emitted only when the puzzle
                // value changes. For example, puzzles [1, 1, 7] yield "3x3x3", two session rows,
                // "Megaminx", one row.
                if (lastType == null || lastType != puzzle) {
                    lastType = session.puzzle
                    val title = when (lastType) {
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
                    allItems.add(TitleViewModel(title))
                }
                allItems.add(AlgorithmSessionItemModel(session))
            }

            // The getter also has a side effect on the view: the download prompt is visible only
            // when there are no sessions, so an empty database shows just the prompt.
            download.visibility  = if (!allItems.isEmpty()) View.GONE else View.VISIBLE
            return allItems
        }

    override fun View.initBindLayout() {
        subscribeTheme(disposables) {
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(toolbarColor)
            findViewById<Toolbar>(R.id.toolbar).setToolbarTextColor(primaryTextColor)
            findViewById<TextView>(R.id.download).setTextColor(primaryTextColor)
            CommonHelpers.applyBackground(2, primaryTextColor, download)
            findViewById<ImageView>(R.id.add).setImageAccentColor(primaryTextColor)
            findViewById<ImageView>(R.id.topDownload).setImageAccentColor(primaryTextColor)
        }
        download.setOnClickListener {
            ImportSessionListActivity.start(requireContext())
        }
        findViewById<ImageView>(R.id.topDownload).setOnClickListener {
            ImportSessionListActivity.start(requireContext())
        }
        // The chosen puzzle type is passed to PublishSheet only after checkUser lets the action
        // through.
        findViewById<ImageView>(R.id.add).setOnClickListener { v ->
            PuzzleTypeDialog.showPuzzleTypeDialog(requireContext()) { type ->
                requireActivity().checkUser() { PublishSheet(requireContext(), type).show() }
            }
        }
    }

    override fun View.initLayout() {
        BackgroundManager.observeScreenChanges(findViewById<LinearLayout>(R.id.contentLayout), disposables, null)

        (activity as AppCompatActivity).setSupportActionBar(findViewById(R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar?.title = getStringRes(R.string.algorithms)
        setHasOptionsMenu(true)
    }

    // The title is otherwise set only in initLayout, so it is set again here whenever this
    // fragment is shown after being hidden.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            (activity as AppCompatActivity).supportActionBar?.title = getStringRes(R.string.algorithms)
        }
    }

    override fun createItemBinder(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        // Header rows get TitleDelegate; every other row, including session rows, gets
        // AlgorithmSessionDelegate.
        return when (viewModel) {
            is TitleViewModel -> {
                TitleDelegate()
            }
            else -> {
                AlgorithmSessionDelegate(true)
            }
        }
    }

    override fun View.initBinding(adapter: ItemAdapter) {
        // Click events carry the row position, which indexes the adapter's items. ofType drops
        // rows whose data is not a SessionSummaryModel, such as headers, so only session rows open
        // CaseListActivity.
        adapter.itemClicks()
            .map { items[it as Int].data }
            .ofType(SessionSummaryModel::class.java)
            .catchErrorWithRetry(true)
            .subscribe({
                requireContext().let { ctx -> CaseListActivity.start(ctx, it.id, it.puzzle) }
            }).addTo(disposables)

        RecentSessionsRequest().observeCache()
            .subscribe({
                // A non-empty cache records the current time as lastFetched before listing each
                // session name, one per line, in the dialog.
                if (it.isNotEmpty()) {
                    Setting.lastFetched.value = System.currentTimeMillis()
                    MaterialDialog(requireContext(), ModalDialog).apply {
                        title(R.string.updated)
                        message(null, it.joinToString("\n", transform = SessionLabelFormatter))
                        positiveButton(R.string.download) {
                            ImportSessionListActivity.start(requireContext())
                        }
                        // The negative button gets a callback that performs no action.
                        negativeButton(click = EmptyDialogAction)
                    }.show()

                } else if (!SessionManager.instance.isPaid) {
                    // The stored value is read but not used
                    Setting.lastFetched.get()
                }
            }).addTo(disposables)
    }

    // Every event, whatever its type or content, maps to the same Refresh action.
    private object RefreshMapper : Function<Any, ViewAction> {
        override fun apply(it: Any): ViewAction {
            return Refresh
        }
    }
}
