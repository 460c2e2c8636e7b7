/*
 * Wraps a picked color in a SetIntValue action, which the store applies as the color.
 */
package app.briveria.colors

import app.event.SetIntValue
import app.store2.ViewAction

object ColorMutationMapper : (Int) -> ViewAction {
   override fun invoke(value: Int): ViewAction {
        return SetIntValue(value)
    }
}
