package app.solve.input

import app.flow.BaseEventController
import app.store2.ViewModelState

/**
 * Controller whose state is always an empty [EmptyDataSource].
 */
class EventSourceProvider : BaseEventController<ViewModelState>() {

    /**
     * Created once per controller, so defaultModel returns the same instance every time.
     */
    val emptySource: EmptyDataSource = EmptyDataSource()

    override fun defaultModel(): ViewModelState = emptySource
}
