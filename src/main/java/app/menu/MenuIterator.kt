package app.menu

import android.view.Menu
import android.view.MenuItem

class MenuIterator(val menu: Menu) : MutableIterator<MenuItem> {

    var index = 0

    override fun hasNext(): Boolean {
        return index < menu.size()
    }

    override fun next(): MenuItem {
        return menu.getItem(index++) ?: throw IndexOutOfBoundsException()
    }

    /**
     * Stepping back means the next call to next() returns the item that moved into the removed
     * slot.
     */
    override fun remove() {
        // removeItem takes an item id, so look up the item at this position first
        if (--index >= 0) {
            menu.removeItem(menu.getItem(index).itemId)
        }
    }
}
