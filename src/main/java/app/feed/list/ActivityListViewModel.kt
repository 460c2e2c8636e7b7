package app.feed.list

import app.store.list.ListPresenter

class ActivityListViewModel(owner: ActivityListFragment) : BaseListViewModel<ListPresenter>() {
    /**
     * The presenter is created once, at construction, and kept for this model's lifetime.
     */
    override val recyclerViewModel = owner.createPresenter()
}
