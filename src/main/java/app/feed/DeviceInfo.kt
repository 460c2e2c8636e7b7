package app.feed

import app.feed.list.BaseListFragment
import app.storage.ActionDispatcher
import app.store.list.ItemViewModel

/**
 * What the app knows of this install.
 */
object DeviceInfo {
    /**
     * The stored app version; 55 or lower unlocks the 3D model without the VIP check.
     */
    val threshold: Int
        get() = ActionDispatcher.version
}

/**
 * The list item at position.
 */
operator fun BaseListFragment<*>.get(position: Int): ItemViewModel<*> = getItems()[position]
