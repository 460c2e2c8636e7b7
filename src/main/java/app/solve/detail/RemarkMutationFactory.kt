/*
 * Turns a remark string into a SetContent view action.
 */
package app.solve.detail

import app.event.SetContent
import app.store2.ViewAction

object RemarkMutationFactory : (String) -> ViewAction {
    override operator fun invoke(remark: String): ViewAction = SetContent(remark)
}
