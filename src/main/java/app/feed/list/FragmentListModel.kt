/*
 * View model for BaseListFragment; constructing it calls the fragment's createModel().
 */
package app.feed.list

import app.store.list.ListPresenter

class FragmentListModel(owner: BaseListFragment<*>) : BaseListViewModel<ListPresenter>() {
    override val recyclerViewModel = owner.createModel()
}
