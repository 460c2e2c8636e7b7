/*
 * Takes the selected menu item's id so TabIndexMapper can turn it into a tab number.
 */
package app.ui.main

import android.view.MenuItem
import io.reactivex.functions.Function

object MenuItemIdMapper : Function<MenuItem, Int> {
    override fun apply(it: MenuItem): Int {
        return   it.itemId
    }
}
