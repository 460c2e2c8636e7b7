/*
 * Shows one solve as a list of item models and writes the user's edits back when the page is left.
 * start() resolves the session number, createModel builds SolveDetailItem from the id and that
 * number, and createItemDelegate picks a renderer for each model type. On back, the current
 * penalty, remark, tags and solutions are read from the list and sent in a ModifySolveRequest.
 * Delete sends a SolveIdsSync request, and the page closes only when a SolvesDeleted event naming
 * this id arrives.
 */
package com.milerix.app.ui.base.solve

import app.store.list.ListPresenter
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.iterator
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import app.core.AppConstants
import com.milerix.app.R
import app.solve.sync.SolveIdsSync
import com.milerix.app.api.request.solve.ModifySolveRequest
import app.event.SolvesDeleted
import app.algorithm.dao.SessionStore
import app.algorithm.dao.SolveStore
import com.milerix.app.items.common.content.DefaultItemDelegate
import app.solve.detail.SolveContentDelegate
import app.solve.detail.SolveContentModel
import app.solve.detail.ScrambleItemDelegate
import app.solve.detail.ItemSolveDetailSecondsModel
import app.solve.detail.SecondsItemFactory
import app.solve.detail.SolveRemarkAdapter
import app.solve.detail.RemarkModel
import com.milerix.app.items.solve.SolveRemarkModel
import com.milerix.app.items.solve.SolveScrambleDelegate
import app.solve.detail.SolveScrambleModel
import app.solve.detail.SolveSecondsDelegate
import app.solve.detail.SolveSecondsModel
import com.milerix.app.items.solve.SolveSolutionItem
import app.solve.detail.SolveSolutionItemRenderer
import app.solve.detail.SolutionStatsModelHolder
import app.solve.detail.SolveTagsModel
import app.solve.detail.SolveTagsStore
import com.milerix.app.items.solve.SolveTitleModel
import app.solve.detail.TagsDelegate
import app.ui.items.title.TitleDelegate
import com.milerix.app.model.solve.list.SolveDetailItem
import com.milerix.base.getStringRes
import app.flow.setAccentColor as setMenuItemAccentColor
import com.milerix.base.toObservable
import com.milerix.base.ui.BaseListActivity
import app.theme.ThemeManager
import app.store.list.ItemViewModel
import org.jetbrains.anko.startActivity

class SolveDetailActivity : BaseListActivity<ListPresenter>() {

    /**
     * Read lazily on first use, so the intent must carry the id before createModel runs.
     */
    val id by lazy { intent.getStringExtra(AppConstants.dataKey) }
    /**
     * Falls back to 1 when the intent has no session number.
     */
    private val sessionNumber by lazy { intent.getIntExtra(AppConstants.secondDataKey, 1) }

    /**
     * The when checks the types from top to bottom and the first match wins; any model type not
     * listed gets DefaultItemDelegate.
     */
    override fun createItemDelegate(viewModel: ItemViewModel<*>) = when (viewModel) {
        is SolveSecondsModel -> SolveSecondsDelegate()
        is SolveScrambleModel -> SolveScrambleDelegate()
        is SecondsItemFactory -> ScrambleItemDelegate()
        is SolveContentModel -> SolveContentDelegate()
        is SolveRemarkModel -> SolveRemarkAdapter()
        is SolveTitleModel -> TitleDelegate()
        is SolveTagsStore -> TagsDelegate()
        is SolutionStatsModelHolder -> SolveSolutionItemRenderer()
        else -> DefaultItemDelegate()
    }

    override fun createModel() = SolveDetailItem(id, sessionNumber)

    override fun getToolbarTitle(): String? = getStringRes(R.string.detail)

    // Saves the edited solve before leaving the page
    override fun onBackPressed() {
        // Each first() throws NoSuchElementException if the list holds no model of that type, so a
        // seconds, remark and tags model must be present before back is pressed.
        val value = getModelItems().map { it.currentModel() }.filterIsInstance<ItemSolveDetailSecondsModel>().first().penalty
        val remark = getModelItems().map { it.currentModel() }.filterIsInstance<RemarkModel>().first().remark
        val tags = getModelItems().map { it.currentModel() }.filterIsInstance<SolveTagsModel>().first()
                .tags.map { it.sid }
        // There may be zero or many solutions; each one is serialized with this page's session
        // number.
        val solutions =
                getModelItems().map { it.currentModel() }.filterIsInstance<SolveSolutionItem>().map { it.origin.toJson(sessionNumber) }
        // The request is fired without waiting for its result, and the activity is closed right
        // after.
        val disposable = ModifySolveRequest(id, value, remark, tags, solutions).request()
                .subscribe()
        disposables.add(disposable)
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.delete, menu)
        // Every item of the inflated delete menu is tinted with the current theme's primary text
        // color.
        menu?.iterator()?.forEach {
            it.setMenuItemAccentColor(ThemeManager.getTheme().primaryTextColor)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                MaterialDialog(this, ModalDialog).apply {
                    message(R.string.sure_to_delete_this_solve)
                    positiveButton(R.string.ok) {
                        // Confirming does not close the page here; the SolvesDeleted subscription
                        // made in onViewsReady finishes it.
                        val disposable = SolveIdsSync(null, listOf(id)).request().subscribe()
                        disposables.add(disposable)
                    }
                    negativeButton(R.string.cancel)
                    show()
                }.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Finishes this page whenever a SolvesDeleted event lists this solve's id, whichever
        // screen posted it.
        val disposable = SolvesDeleted::class.java.toObservable()
                .filter { event -> event.solves.find { it == id } != null }
                .subscribe { finish() }
        disposables.add(disposable)
    }

    companion object {
        fun start(context: Context, id: String, sessionNumber: Int? = null) {
            // Without a session number, it is looked up through the session of the solve
            val sessionNumber = sessionNumber
                    ?: SessionStore.findById(SolveStore.findById(id)?.sessionId ?: "")?.puzzle
            // If the solve or its session cannot be found, the number stays null and no activity
            // is started.
            sessionNumber?.let {
                context.startActivity<SolveDetailActivity>(
                        AppConstants.dataKey to id,
                        AppConstants.secondDataKey to it
                )
            }
        }
    }

    override fun isThemeEnabled() = true

    override val layoutId = R.layout.activity_base_list_no_refresh
}
