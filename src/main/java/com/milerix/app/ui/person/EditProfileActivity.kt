package com.milerix.app.ui.person

import android.view.Menu
import android.view.MenuItem
import app.core.common.getStringRes
import app.event.ActivityHolder
import app.ui.items.ContentItemAdapter
import app.profile.edit2.AvatarItemDelegate
import app.profile.edit2.AvatarViewModel
import app.profile.edit2.CoverItemDelegate
import app.profile.edit2.CoverViewModel
import app.profile.edit.ProfileEditPresenter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import com.milerix.app.R
import com.milerix.base.ui.BaseListActivity

class EditProfileActivity : BaseListActivity<ListPresenter>() {
    override val layoutId = R.layout.activity_base_list_no_refresh

    override fun getToolbarTitle(): String? = getStringRes(R.string.edit_profile)

    override val backEnabled = true

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return when (viewModel) {
            is AvatarViewModel -> AvatarItemDelegate()
            is CoverViewModel -> CoverItemDelegate()
            else -> ContentItemAdapter(true)
        }
    }

    override fun createModel(): ListPresenter = ProfileEditPresenter()

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the save action before super runs, so super's result decides whether the menu is
        // shown.
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the save item sends this activity to the presenter's events; every item, save
        // included, still goes on to super.
        if (item?.itemId == R.id.save)
            (viewModel.recyclerViewModel as ProfileEditPresenter).events.accept(ActivityHolder(this))
        return super.onOptionsItemSelected(item)
    }
}
