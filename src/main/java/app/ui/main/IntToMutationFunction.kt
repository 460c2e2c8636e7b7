/*
 * Wraps a tab index in a SetNavigationItem mutation, which MainReducer stores as itemId.
 */
package app.ui.main

import app.event.SetNavigationItem

object  IntToMutationFunction : Function1<Int, SetNavigationItem> {
    override fun invoke(p1: Int): SetNavigationItem {
        return SetNavigationItem(p1)
    }
}
