package app.algorithm.sq1.color

import app.feed.list.BaseListViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter

/** The list presenter behind the screen's view model. */
internal fun BaseListViewModel<*>.store(): ListPresenter = recyclerViewModel

/** The rows the list presenter currently shows. */
internal fun ListPresenter.state(): ListModel = currentModel() as ListModel
