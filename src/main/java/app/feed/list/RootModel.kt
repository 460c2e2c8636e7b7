package app.feed.list

import app.store.list.ListPresenter

/**
 * The list presenter the fragment shows.
 */
val <T : ListPresenter> BaseListFragment<T>.rootModel: T
    get() = getRootModel()
