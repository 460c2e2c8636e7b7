/*
 * Declares the data import settings screen as a BaseNormalListActivity that supplies its own row
 * delegate and model list.
 */
package com.milerix.app.ui.person.setting.data

import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import com.milerix.app.ui.base.BaseNormalListActivity

class ImportActivity : BaseNormalListActivity() {
    override fun createDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        TODO("not implemented")
    }

    override fun createModels(): List<ItemViewModel<*>> {
        TODO("not implemented")
    }
}
