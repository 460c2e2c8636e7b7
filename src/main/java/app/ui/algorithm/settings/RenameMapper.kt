/*
 * Wraps new text in a SetContent action, which the reducer stores as the model name.
 */
package app.ui.algorithm.settings

import app.event.SetContent
import app.store2.ViewAction

object RenameMapper : (String) -> ViewAction {
    override fun invoke(s: String): ViewAction {
        return SetContent(s)
    }
}
