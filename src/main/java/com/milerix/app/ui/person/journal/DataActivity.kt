package com.milerix.app.ui.person.journal

import app.core.common.getStringRes
import app.core.AppConstants
import app.calendar.items.GithubRecyclerAdapter
import app.items.DayDataItemDelegate
import app.items.ItemDayModel
import app.items.ItemSummaryViewModel
import app.items.JournalDayViewModel
import app.items.SummaryViewDelegate
import app.journal.model.JournalListModel
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import com.milerix.app.R
import com.milerix.base.ui.BaseListActivity
import org.jetbrains.anko.startActivity

class DataActivity : BaseListActivity<ListPresenter>() {
    override val layoutId = R.layout.activity_base_list_no_refresh

    override fun getToolbarTitle(): String? = getStringRes(R.string.journal)

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> = when (viewModel) {
        is JournalDayViewModel -> DayDataItemDelegate()
        is ItemSummaryViewModel -> SummaryViewDelegate()
        else -> GithubRecyclerAdapter()
    }

    /**
     * Clicks on rows whose model is not an ItemDayModel, such as the summary, are dropped by
     * ofType.
     */
    override fun onAdapterReady(adapter: ItemAdapter) {
        // A click on a day opens that day's journal
        getDisposables().add(adapter.itemClicks().map { model[it].model }
                .ofType(ItemDayModel::class.java)
                .subscribe {
                    // DayJournalActivity reads this value with getIntExtra, so a date that is not
                    // an Int falls back to today.
                    startActivity<DayJournalActivity>(AppConstants.dataKey to it.date)
                })
    }

    override fun createModel(): ListPresenter = JournalListModel()
}
