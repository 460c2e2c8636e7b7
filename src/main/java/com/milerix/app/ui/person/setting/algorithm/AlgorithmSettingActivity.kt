package com.milerix.app.ui.person.setting.algorithm

import app.flow.getStringRes
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import app.ui.algorithm.settings.AlgorithmSettingsPage
import app.ui.items.BooleanContentItem
import app.ui.items.ColorItemDelegate
import app.ui.items.ColorPickerItem
import app.ui.items.ContentItemAdapter
import app.ui.items.SwitchItemDelegate
import com.milerix.app.R
import com.milerix.base.ui.BaseListActivity

class AlgorithmSettingActivity : BaseListActivity<ListPresenter>(){

    override val layoutId = R.layout.activity_base_list_no_refresh

    override val toolbarTitle = getStringRes(R.string.algorithm)

    override val isThemeEnabled = true

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        // The delegate follows the view model's runtime type. Anything that is neither a
        // ColorPickerItem nor a BooleanContentItem falls back to ContentItemAdapter(true).
        return when(viewModel){
            is ColorPickerItem ->{
                ColorItemDelegate()
            }
            is BooleanContentItem ->{
                SwitchItemDelegate()
            }
            else -> ContentItemAdapter(true)
        }
    }

    /**
     * The rows and their state come from AlgorithmSettingsPage; this activity only chooses how
     * each row is drawn.
     */
    override fun createModel(): ListPresenter {
        return AlgorithmSettingsPage()
    }
}
