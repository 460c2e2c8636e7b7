/*
 * Sets up the bottom navigation event by finding R.id.navigation in the main activity. The
 * tab-index stream runs through DistinctSkipOperator, and each remaining index becomes a
 * SetNavigationItem mutation.
 */
package app.ui.main

import com.milerix.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.store2.ViewEvent

class BottomNavBinder(val owner: BottomNavConfigAction) : Function1<ViewEvent<Int, BottomNavigationView>, Unit> {
    override fun invoke(p1: ViewEvent<Int, BottomNavigationView>) {
        p1.transform = DistinctSkipOperator
        // owner.owner is the MainActivity, so its layout must already contain the navigation view
        // when this runs.
        val bottomNav = owner.owner.findViewById<BottomNavigationView>(R.id.navigation)
        p1.view = bottomNav
        p1.setHandler(IntToMutationFunction)
    }

}
