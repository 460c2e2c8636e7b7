/*
 * Wraps items[index] in SetInterval; an index outside items throws IndexOutOfBoundsException.
 */
package app.room.ui

import app.event.SetInterval
import app.store2.ViewAction

class IndexToItemMapper(val items: List<Int>) : (Int) -> ViewAction {
    override fun invoke(index: Int): ViewAction {
        return SetInterval(items[index])
    }
}
