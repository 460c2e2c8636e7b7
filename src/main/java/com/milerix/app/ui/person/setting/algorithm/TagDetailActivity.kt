/*
 * Lists the algorithms for one tag through an AlgorithmsByTag presenter, with each row drawn by
 * AlgorithmTagBinder. The tag name is read lazily from the dataKey extra and is null when that
 * extra is missing.
 */
package com.milerix.app.ui.person.setting.algorithm

import com.milerix.base.ui.BaseListActivity
import app.core.AppConstants
import app.box.casestats.AlgorithmTagBinder
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import app.ui.algorithm.settings.AlgorithmsByTag

class TagDetailActivity: BaseListActivity<ListPresenter>() {

    private val tagName by lazy { intent.getStringExtra(AppConstants.dataKey) }

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> = AlgorithmTagBinder()

    override fun createModel(): ListPresenter = AlgorithmsByTag(tagName)
}
