/*
 * Shows the timer settings list, presented by TimerSettingsFragment, with a view delegate chosen
 * for each item type. createModel clears the static isInitialized flag before building the
 * presenter. On destroy the flag decides whether Start2 is posted, and Tick is posted every time.
 */
package com.milerix.app.ui.person.setting.timer

import app.core.common.postEvent
import app.event.Start2
import app.event.Tick
import app.cube.timer.TimerSettingsFragment
import app.ui.items.BooleanContentItem
import app.ui.items.ColorItemDelegate
import app.ui.items.ColorPickerItem
import app.ui.items.ContentItemAdapter
import app.ui.items.DividerItemDelegate
import app.ui.items.ItemHeightModel
import app.ui.items.SwitchItemDelegate
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import com.milerix.app.R
import com.milerix.base.ui.BaseListActivity

class TimerSettingActivity : BaseListActivity<ListPresenter>() {

    override val layoutId: Int = R.layout.activity_base_list_no_refresh
    val hasHeader: Boolean = true

    override fun createModel(): ListPresenter {
        // Clearing the shared static flag first means onDestroy sees it true only if something set
        // it after this screen built its presenter.
        TimerSettingsFragment.isInitialized = false
        return TimerSettingsFragment()
    }

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        // Models that match none of these types fall back to ContentItemAdapter(true).
        return when (viewModel) {
            is BooleanContentItem -> SwitchItemDelegate()
            is TitleViewModel -> TitleDelegate()
            is ItemHeightModel -> DividerItemDelegate()
            is ColorPickerItem -> ColorItemDelegate()
            else -> ContentItemAdapter(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the flag after posting Start2 keeps a later destroy from posting it again
        // unless the flag is set anew.
        if (TimerSettingsFragment.isInitialized) {
            TimerSettingsFragment.isInitialized = false
            postEvent(Start2)
        }
        postEvent(Tick)
    }
}
