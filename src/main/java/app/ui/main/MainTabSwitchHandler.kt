/*
 * Shows the fragment for tab numbers 1 to 5, using the same numbering as TabIndexMapper. Any other
 * value changes nothing. Tab 1 passes router directly, and the other tabs pass the value held by
 * their property.
 */
package app.ui.main

import com.milerix.app.ui.main.MainActivity

class MainTabSwitchHandler(val owner: MainActivity): Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        when (p1) {
            1 -> owner.showFragment(owner.router)
            2 -> owner.showFragment(owner.coordinator.value)
            3 -> owner.showFragment(owner.pageLoader.value)
            4 -> owner.showFragment(owner.analytics.value)
            5 -> owner.showFragment(owner.defaultFragment.value)
        }
    }
}
