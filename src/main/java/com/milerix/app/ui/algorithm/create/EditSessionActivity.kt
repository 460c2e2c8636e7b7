/*
 * Shows the cases of one stored algorithm session in a grid for editing, with full-width rows for
 * group headers and for the add-group entry. launch only opens the screen when the session exists
 * and belongs to the signed-in user. Taps are sorted by the type of each item's click event: one
 * kind opens CreateCaseActivity within a case limit, a case item opens an edit, sort, group or
 * delete menu, and the add-group model asks for a group name. Saving opens a publish sheet, and a
 * SessionPublished event closes that sheet and finishes the screen. AlgorithmCatalog holds the
 * shared group, page and case lists that this screen reads and writes, and it is cleared when the
 * screen is destroyed.
 */
package com.milerix.app.ui.algorithm.create

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.ui.base.BaseListActivity
import app.core.AppConstants
import app.algorithmlist.AlgorithmListFragment2
import app.algorithm.sq1.color.AddAlgorithmGroupConsumer
import app.algorithm.sq1.color.CaseListManager
import app.algorithm.sq1.color.CaseMenuAction
import app.algorithm.sq1.color.EmptyUnitAction
import app.algorithm.sq1.color.FalseSupplier
import app.algorithm.sq1.color.NoOpDialogAction
import app.algorithm.sq1.color.PublishSuccessRunnable
import app.dialog.PublishSessionSheet
import app.algorithm.view.AddCaseDelegate
import app.algorithm.view.AddGroupDelegate
import app.algorithm.view.AddGroupModel
import app.algorithm.view.AddGroupViewModel
import app.algorithm.view.AlgorithmCaseItem
import appcore.item.edit.AlgorithmCaseItemState
import app.algorithm.view.CaseEditModel
import app.algorithm.view.CaseViewModel
import app.algorithm.view.CustomCaseDelegate
import app.algorithm.view.EditGroupDelegate
import app.event.BackgroundManager
import app.event.InputRange
import app.event.SessionPublished
import app.event.Setting
import app.session.AlgorithmCatalog
import app.algorithm.dao.AlgorithmSessionDao
import app.migration.SessionManager
import app.dialog.alert
import app.glide.showInputDialog
import basekit.addTo
import basekit.applySchedulers
import app.storage.FailedToast
import app.feed.rx.ScreenUtils
import app.event.SettingPref
import app.flow.getStringRes
import app.flow.postEvent
import basekit.toObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import org.jetbrains.anko.startActivity
import java.util.concurrent.TimeUnit
import kotlin.math.min

class EditSessionActivity : BaseListActivity<CaseListManager>() {
    companion object {

        /**
         * The session id goes under dataKey and the span count under dataKey1, which the screen
         * reads back as sessionId and initialSpan. A missing session or one owned by another user
         * posts a failure toast instead.
         */
        fun launch(context: Context, sessionId: String, spanCount: Int, adEnabled: Boolean) {
            val session = AlgorithmSessionDao.findById(sessionId)
            if (session != null && session.userId == SessionManager.userId) {
                context.startActivity<EditSessionActivity>(
                    AppConstants.dataKey to sessionId,
                    AppConstants.dataKey1 to spanCount
                )
            } else {
                postEvent(FailedToast(getStringRes(R.string.you_must_download_session)))
            }
        }
    }

    override fun isThemeEnabled(): Boolean = true

    override val layoutId: Int get() = R.layout.activity_base_list_no_refresh_ad

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

    }

    override fun getToolbarTitle(): String = getStringRes(R.string.edit_session)

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(this, spanCount)
        layoutManager.spanSizeLookup = SpanSizeLookup(this)
        return layoutManager
    }

    /**
     * GridLayoutManager asks this object for the cell width of each position. CaseEditModel and
     * AddGroupViewModel items take the whole row, and every other item takes one cell.
     */
    private class SpanSizeLookup : GridLayoutManager.SpanSizeLookup {
        private val activity: EditSessionActivity

        constructor(activity: EditSessionActivity) {
            this.activity = activity
        }

        override fun getSpanSize(position: Int): Int {
            // spanCount is read from the activity on each call, so after the grid is rebuilt with
            // a new count, full-width rows fill the new width. A position past the end of the
            // model list gets 1.
            return if (position < activity.getModelItems().size && (activity.getModelItems()[position] is CaseEditModel
                        || activity.getModelItems()[position] is AddGroupViewModel)
            ) {
                activity.spanCount
            } else {
                1
            }
        }
    }

    /**
     * Falls back to an empty string when the extra is missing.
     */
    private val sessionId: String by lazy {
        intent.getStringExtra(AppConstants.dataKey) ?: ""
    }

    /**
     * Defaults to 1 when no span count was passed. The value goes to CaseListManager and on to
     * CreateCaseActivity.
     */
    private val initialSpan: Int by lazy {
        intent.getIntExtra(AppConstants.dataKey1, 1)
    }

    override fun createModel(): CaseListManager {
        // Cell size is the shorter screen side divided by the column count. For a 1080 by 2340
        // screen and 4 columns that gives 1080 / 4 = 270.
        AlgorithmListFragment2.itemSize = min(ScreenUtils.screenWidth(), ScreenUtils.screenHeight()) / spanCount
        return CaseListManager(sessionId, initialSpan)
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        with(adapter) {

            // Each tap position is turned into that model item's click event, and the branches
            // below choose an action by the event's type.
            itemClicks()
                .map { getModelItems()[it].clickEvent() }
                .subscribe {
                    when (it) {
                        is AlgorithmCaseItemState -> {
                            // Group and page are stored before the limit check, so they are
                            // updated even when creating a case is refused.
                            AlgorithmCatalog.group = it.group
                            AlgorithmCatalog.page = it.page
                            // Paid users may hold up to 120 cases, others up to 60
                            AlgorithmCatalog.cases.let {
                                // Adds up the sizes of all case lists in the catalog. The check
                                // uses <=, so a free user with exactly 60 cases can still add one,
                                // and at 61 the alert is shown. A paid user over 120 gets a dialog
                                // that states the 120 limit.
                                if (it.values.map { it.size }.sum() <= if (SessionManager.isPaid) 120 else 60) {
                                    startActivity<CreateCaseActivity>(
                                        AppConstants.dataKey to initialSpan
                                    )
                                } else if (SessionManager.isPaid) {
                                    MaterialDialog(this@EditSessionActivity, ModalDialog)
                                        .message(text = getStringRes(R.string.a_set_contains_case).format(120))
                                        .negativeButton(click = NoOpDialogAction)
                                        .show()
                                } else {
                                    this@EditSessionActivity.alert(
                                        getStringRes(R.string.create_more_cases),
                                        FalseSupplier,
                                        EmptyUnitAction
                                    )
                                }
                            }

                        }
                        is AlgorithmCaseItem -> {
                            // CaseMenuAction receives the activity twice, as two separate
                            // arguments, along with the case item that was tapped, and it handles
                            // the chosen menu entry.
                            MaterialDialog(this@EditSessionActivity, ModalDialog)
                                .listItems(
                                    null,
                                    listOf(
                                        getStringRes(R.string.edit),
                                        getStringRes(R.string.sort),
                                        getStringRes(R.string.group),
                                        getStringRes(R.string.delete)
                                    ),
                                    selection = CaseMenuAction(this@EditSessionActivity, this@EditSessionActivity, it)
                                )
                                .show()
                        }
                        is AddGroupModel -> showInputDialog(this@EditSessionActivity,
                            getStringRes(R.string.add_group), "", true,
                            InputRange(getStringRes(R.string.group), 0, 24)
                        )
                            .applySchedulers(true)
                            .doOnNext(AddAlgorithmGroupConsumer)
                            .subscribe()
                            .addTo(disposables)
                    }
                }
                .addTo(disposables)

            // Debouncing means a burst of publish events within 250 ms is handled once.
            // PublishedListener then schedules PublishSuccessRunnable 250 ms later, and the sheet
            // is dismissed and the screen finished right away.
            SessionPublished::class.java.toObservable()
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PublishedListener)
                .subscribe {
                    publishDialog?.dialog?.dismiss()
                    finish()
                }
                .addTo(disposables)

            // Recompute the item size and rebuild the grid when the column count changes
            BackgroundManager.listen(null, disposables) {
                AlgorithmListFragment2.itemSize = min(ScreenUtils.screenWidth(), ScreenUtils.screenHeight()) /
                        Setting.columnCount.readValue()
                // Columns are the screen width divided by the new cell size. With a setting of 4,
                // a 1080 by 2340 screen gives 270-pixel cells and 4 columns, while a 2340 by 1080
                // screen gives 270-pixel cells and 2340 / 270 = 8 columns.
                val columns = ScreenUtils.screenWidth() / AlgorithmListFragment2.itemSize
                // The grid is only rebuilt when the column count really changes.
                if (spanCount != columns) {
                    spanCount = columns
                    val view = recyclerView
                    val layoutManager = GridLayoutManager(this@EditSessionActivity, spanCount)
                    layoutManager.spanSizeLookup = SpanSizeLookup(this@EditSessionActivity)
                    // A new GridLayoutManager with a new lookup is installed so that both the
                    // column count and the full-width rows use the updated spanCount. The full
                    // data refresh then rebinds every item at the new size.
                    view.layoutManager = layoutManager
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }

        }

    }

    /**
     * Each model type gets its own view delegate. Any type not listed here falls back to
     * CustomCaseDelegate.
     */
    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return when (viewModel) {
            is CaseEditModel -> EditGroupDelegate()
            is CaseViewModel -> AddCaseDelegate()
            is AddGroupViewModel -> AddGroupDelegate()
            else -> CustomCaseDelegate()
        }
    }

    /**
     * Starts from the column setting, not from the launch extra, and is updated later by the
     * column-change listener.
     */
    private var spanCount = Setting.columnCount.readValue()

    /**
     * Kept so that the publish-event handler can dismiss the sheet. It stays null if save was
     * never pressed or the sheet was not shown.
     */
    private var publishDialog: PublishSessionSheet? = null
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared catalog state set by this screen, such as the group, page and case
        // lists.
        AlgorithmCatalog.clearCaches()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // All case lists are joined into one list. The publish sheet only opens when at least one
        // case is not an import, and the selected item itself is not checked.
        if (AlgorithmCatalog.cases.values.fold(emptyList<AlgorithmCase>()) { acc, list -> acc + list }
                .any { !it.isImport }
        ) {
            publishDialog = PublishSessionSheet(this, sessionId).apply {
                show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on the main thread because of the observeOn before it, so Handler() attaches to the
     * main looper.
     */
    private object PublishedListener : Consumer<SessionPublished> {
        override fun accept(t: SessionPublished) {
            Handler().postDelayed(PublishSuccessRunnable, 250)
        }

    }
}
