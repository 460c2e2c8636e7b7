package app.algorithm.sq1.color

import app.event.SetArrowModel
import app.store2.ViewAction

internal class ToggleStateMapper(private val owner: ActivityHolder) : (Boolean) -> ViewAction {

    override fun invoke(isSideDisplay: Boolean): ViewAction {

        // The activity is notified as a side effect each time a value is mapped.
        owner.activity.onToggleChanged()

        return SetArrowModel(isSideDisplay)
    }
}
