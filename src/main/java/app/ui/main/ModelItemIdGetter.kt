/*
 * Reads the selected tab index from MainModel, which a SetNavigationItem mutation sets in
 * MainReducer.
 */
package app.ui.main

object ModelItemIdGetter : Function1<MainModel, Int> {
    override fun invoke(p1: MainModel): Int {
        return p1.itemId
    }
}
