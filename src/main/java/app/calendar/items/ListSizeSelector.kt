/*
 * Maps a ListModel to the number of items it holds.
 */
package app.calendar.items

import app.store.list.ListModel

object ListSizeSelector : (ListModel) -> Int {
    override fun invoke(list: ListModel): Int {
        return list.items.size
    }
}
