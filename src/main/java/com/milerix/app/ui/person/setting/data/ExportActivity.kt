/*
 * Declares the data export list screen, whose toolbar title comes from a string resource.
 */
package com.milerix.app.ui.person.setting.data

import app.flow.getStringRes
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import com.milerix.app.R
import com.milerix.app.ui.base.BaseNormalListActivity

class ExportActivity : BaseNormalListActivity() {
    /**
     * Resolved in a property initializer, so it is read once, when the activity object is
     * constructed, and not again.
     */
    val pageTitle: String = getStringRes(R.string.data_export)

    override fun getToolbarTitle(): String {
        return pageTitle
    }

    override fun createDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        TODO("not implemented")
    }

    override fun createModels(): List<ItemViewModel<*>> {
        TODO("not implemented")
    }
}
