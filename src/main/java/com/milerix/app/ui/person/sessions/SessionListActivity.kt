/*
 * Shows the list of sessions on the shared base list screen, using SessionListReducer as its
 * presenter and SessionItemAdapterDelegate to draw the items. The toolbar title is screenTitle,
 * which is read from a string resource when the activity object is constructed.
 */
package com.milerix.app.ui.person.sessions

import com.milerix.app.R
import app.session.item.SessionItemAdapterDelegate
import com.milerix.base.getStringRes
import com.milerix.base.ui.BaseListActivity
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import app.sessions.SessionListReducer

class SessionListActivity : BaseListActivity<ListPresenter>() {
    override val layoutId = R.layout.activity_base_list_no_refresh

    val isSwipeRefreshEnabled = true

    var screenTitle = getStringRes(R.string.sessions)

    override fun getToolbarTitle(): String? = screenTitle

    override fun createModel(): ListPresenter {
        return SessionListReducer()
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        // Nothing to set up on the adapter.
    }

    /**
     * The viewModel argument is ignored, and each call returns a new delegate.
     */
    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return SessionItemAdapterDelegate()
    }
}
