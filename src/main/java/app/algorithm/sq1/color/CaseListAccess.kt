package app.algorithm.sq1.color

import app.feed.list.BaseListViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.algorithm.view.AlgorithmDataModel
import app.algorithm.view.ItemCaseAlgorithmModel

/** The list presenter behind the screen's view model. */
internal fun BaseListViewModel<*>.store(): ListPresenter = recyclerViewModel

/** The rows the list presenter currently shows. */
internal fun ListPresenter.state(): ListModel = currentModel() as ListModel

/** Rows are matched to their algorithm by its id. */
internal val ItemCaseAlgorithmModel.key: String get() = id

/** The algorithm the row shows. */
internal fun AlgorithmDataModel.parent(): ItemCaseAlgorithmModel = model
