package app.algorithm.item

import app.puzzle.model.AlgorithmSessionModel
import app.store.list.ItemViewModel
import app.store2.ViewModelState

/**
 * Copies the version_log at construction, so later changes to the session are not shown.
 */
class SessionLogViewModel(session: AlgorithmSessionModel) : ItemViewModel<ItemSessionLogModel>() {
    val model = ItemSessionLogModel(session.version_log)
    override fun initialModel(): ItemSessionLogModel = model
}
