package com.milerix.app.ui.person.setting.solves

import android.content.Intent
import app.flow.getStringRes
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.ui.items.ContentItemAdapter
import app.ui.items.TextItem
import com.milerix.app.R
import com.milerix.app.ui.base.BaseNormalListActivity
import com.milerix.app.ui.person.setting.common.BriveRiaListActivity

class SolvesSettingActivity : BaseNormalListActivity() {
    val pageTitle: String = getStringRes(R.string.solve_setting)

    override fun getTitleText(): String {
        return pageTitle
    }

    override fun createDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return ContentItemAdapter()
    }

    override fun createModels(): List<ItemViewModel<*>> {
        return listOf(
            TagsItem(),
        )
    }

    /**
     * Marker type; the click handler opens the tag list only for this row.
     */
    inner class TagsItem :
        TextItem(getStringRes(R.string.tags), 1) {

    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        // A click position indexes into models, so it relies on the row order from createModels.
        val observable = adapter.itemClicks()
            .map { models[it] }
            .subscribe {
                if (it is TagsItem) {
                    startActivity(Intent(this, BriveRiaListActivity::class.java))
                }
            }
        disposables.add(observable)
    }
}
