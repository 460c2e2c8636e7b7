/*
 * Lists algorithms found by AlgorithmSearch for the type id and tag name passed in the intent
 * extras. Each row is drawn by AlgorithmTagBinder. The type id falls back to 1 when its extra is
 * absent.
 */
package com.milerix.app.ui.person.setting.algorithm

import com.milerix.app.R
import com.milerix.base.ui.BaseListActivity
import app.core.AppConstants
import app.box.casestats.AlgorithmTagBinder
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import app.ui.algorithm.settings.AlgorithmSearch

class TagAlgorithmListActivity : BaseListActivity<ListPresenter>() {

    override val layoutId: Int
        get() = R.layout.activity_base_list_no_refresh

    /**
     * Lazy, so the extras are read on first use, once the intent is available, and not while the
     * activity is being constructed.
     */
    private val typeId by lazy {
        intent.getIntExtra(AppConstants.dataKey, 1)
    }

    private val subtitle by lazy {
        intent.getStringExtra(AppConstants.dataKey1)
    }

    private val tagName by lazy {
        intent.getStringExtra(AppConstants.dataKey2)
    }

    private val tagCode by lazy {
        intent.getStringExtra(AppConstants.dataKey3)
    }

    override fun createModel(): ListPresenter = AlgorithmSearch(typeId, tagName)

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> = AlgorithmTagBinder()

}
