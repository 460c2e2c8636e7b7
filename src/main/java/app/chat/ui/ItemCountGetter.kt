/*
 * Maps a list model to the number of its rows.
 */
package app.chat.ui

import app.store.list.ListModel

object ItemCountGetter : (ListModel) -> Int {
    override fun invoke(pageList: ListModel): Int {
        return pageList.items.size

    }
}
