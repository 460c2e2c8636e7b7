package app.algorithm.sq1.color

import app.event.SetArrowModel
import app.store2.ViewAction
import com.milerix.app.ui.algorithm.create.SetCaseColorActivity

internal class ToggleStateMapper(private val owner: SetCaseColorActivity) : (Boolean) -> ViewAction {

    override fun invoke(isSideDisplay: Boolean): ViewAction {

        // The activity clears its selection as a side effect each time a value is mapped.
        owner.resetColorView()

        return SetArrowModel(isSideDisplay)
    }
}
