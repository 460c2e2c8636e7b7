package app.algorithm.item

import app.puzzle.model.AlgorithmSessionModel
import app.store.list.ItemViewModel
import app.store2.ViewModelState

/**
 * Copies the versionLog at construction, so later changes to the session are not shown.
 */
class SessionLogViewModel(session: AlgorithmSessionModel) : ItemViewModel<ViewModelState>() {
    val model = ItemSessionLogModel(session.versionLog)
    override fun initialModel(): ViewModelState = model
}
