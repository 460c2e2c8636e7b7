/*
 * Edits the list of share links for a competition. The rows come from the static pendingItems,
 * each wrapped in a CompetitionStore, followed by one AddGroupViewModel row at the end. Tapping
 * that add row opens a platform picker handled by ShareDialogHandler. insertShareItem adds a link
 * row just before the add row by pushing a whole new list into the presenter's subject. The save
 * menu item gathers the ShareItem states as CompetitionShare values, checks them, and sends
 * AddCompetitionShareRequest with the two intent extras; the screen finishes once the request
 * emits.
 */
package com.milerix.app.ui.competition

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.base.BaseNormalListActivity
import core.app.flow.getStringRes
import core.app.flow.postEvent
import app.flow.subscribeThemeDefault
import core.app.flow.toObservable
import app.storage.FailedToast
import core.app.main.api.request.competition.AddCompetitionShareRequest
import app.event.DeleteIndex
import core.app.main.glide.composeLoadingWithDefault
import app.algorithm.view.AddGroupDelegate
import app.algorithm.view.AddGroupViewModel
import app.competition.item.CompetitionStore
import app.competition.item.ShareItem
import app.competition.item.UrlItemDelegate
import app.competition.ShareDialogHandler
import app.competition.model.CompetitionShare
import app.list.request.CachedListPresenter
import app.store2.ViewAction
import app.store2.ViewModelState
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.SingleWrapper
import io.reactivex.Observable

class ShareCompetitionActivity : BaseNormalListActivity() {
    override val layoutId get() = R.layout.activity_share_competition

    /**
     * CompetitionStore rows, which are the links, render with UrlItemDelegate. Any other model,
     * here the trailing add row, uses AddGroupDelegate.
     */
    override fun createItemDelegate(model: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> =
        if (model is CompetitionStore) UrlItemDelegate() else AddGroupDelegate()

    override fun bindAdapterClicks(adapter: ItemAdapter) {
        // Click positions index into models. Only clicks that land on the add row pass
        // ShareItemFilter, so tapping a link row does nothing here.
        val disposable = adapter.itemClicks()
            .map { models[it] }
            .filter(ShareItemFilter)
            .subscribe {
                addShare()
            }
        disposables.add(disposable)
    }

    private fun addShare() {
        // The types list holds only 0, so the picker shows a single entry. ShareDialogHandler gets
        // the same list as the names, in the same order.
        val types = listOf(0)
        val dialog = MaterialDialog(this)
        // Platform index to the name shown in the picker
        dialog.listItems(items = types.map {
            when (it) {
                0 -> "Youtube"
                1 -> "B\u7ad9"
                2 -> "\u5fae\u4fe1\u516c\u4f17\u53f7"
                else -> "Unknown"
            }
        }, selection = ShareDialogHandler(this, types))
        dialog.show()
    }

    override val deleteObservable: Observable<ViewAction>
        get() = DeleteIndex::class.java.toObservable().map(DeleteIndexMapper)

    /**
     * Both extras are read lazily, on first use in onOptionsItemSelected, when the intent is
     * available.
     */
    private val titleExtra by lazy(ExtraStringProvider(0, this))
    private val subtitleExtra by lazy(ExtraStringProvider(1, this))

    /**
     * Rows are rebuilt from the static pendingItems, and the add row always goes last;
     * insertShareItem depends on that position.
     */
    override fun loadModels(): List<ItemViewModel<out ViewModelState>> =
        pendingItems.map { CompetitionStore(it) } + listOf(AddGroupViewModel())

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a real finish clears the static list. A destroy without finishing keeps it, so
        // loadModels can rebuild the same rows.
        if (isFinishing) {
            pendingItems = emptyList()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only rows whose current state is a ShareItem count, so the add row is left out.
        val shareItems = models.map { it.model }.filterIsInstance<ShareItem>().map {
            CompetitionShare(it.platform, it.name, it.url)
        }
        // When the row count equals the starting count, nothing is sent, even if a URL was edited.
        // For example, with 2 starting links and 2 link rows, the method just falls through.
        if (shareItems.size != pendingItems.size) {
            if (shareItems.isNotEmpty()) {
                // When links were added, at least one share must be new, and every link must be filled in
                val isAdd = shareItems.firstOrNull { !pendingItems.contains(it) }
                // For example, with 1 starting link A and rows [A, A] the list grew but isAdd is
                // null, so the toast is shown. Rows [A, B] where B's url is "  " fail the blank
                // check.
                if ((shareItems.size > pendingItems.size && isAdd == null) || shareItems.any { it.url.trim().isEmpty() }) {
                    postEvent(FailedToast(getStringRes(R.string.check_all_links)))
                    return super.onOptionsItemSelected(item)
                }
            }
            // If every link was removed, shareItems is empty and validation is skipped, so the
            // request is sent with an empty list.
            val disposable = AddCompetitionShareRequest(titleExtra, subtitleExtra, shareItems)
                .build()
                .composeLoadingWithDefault()
                .doOnNext {
                    finish()
                }
                .subscribe()
            disposables.add(disposable)
        }
        // Both the sent and the unsent paths end in the base handler.
        return super.onOptionsItemSelected(item)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Inside the theme subscription, the tip text takes the theme's secondary text color.
        subscribeThemeDefault {
            findViewById<TextView>(R.id.tip).setTextColor(secondaryTextColor)
        }
    }

    /**
     * The rows of the list and its presenter.
     */
    val models: List<ItemViewModel<out ViewModelState>>
        get() = getModelItems()

    val presenter: app.store.list.ListPresenter
        get() = getModel()

    companion object {
        // Static state shared between the caller and the screen: loadModels reads it, and save
        // compares against it to spot new links.
        var pendingItems = emptyList<CompetitionShare>()

        /**
         * The share links the screen opens with, set before it starts.
         */
        var share: List<CompetitionShare>
            get() = pendingItems
            set(value) {
                pendingItems = value
            }

        /**
         * Adds a new link row to the open share screen.
         */
        fun share(activity: ShareCompetitionActivity, shareItem: CompetitionShare) = insertShareItem(activity, shareItem)

        fun insertShareItem(activity: ShareCompetitionActivity, shareItem: CompetitionShare) {
            // The new row goes just before the last add row. For example, [A, B, Add] gives index
            // 2, which yields [A, B, New, Add]. When there is no add row (index -1), nothing
            // changes.
            val index = activity.models.indexOfLast { it is AddGroupViewModel }
            if (index >= 0) {
                val newModels = activity.models.subList(0, index) + listOf(CompetitionStore(shareItem)) +
                    activity.models.subList(index, activity.models.size)
                (activity.presenter as CachedListPresenter<*>).subject.onNext(SingleWrapper(newModels))
            }
        }
    }
}

/**
 * The current state of a row.
 */
private val ItemViewModel<*>.model: ViewModelState
    get() = currentModel()
