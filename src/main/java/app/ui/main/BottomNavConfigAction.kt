/*
 * Wires the bottom navigation binding. BottomNavSelectionsFunction provides its stream of tab
 * indices, and BottomNavBinder, given this action so it can reach the activity, sets up the event.
 */
package app.ui.main

import com.milerix.app.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.store2.ViewBinding

class BottomNavConfigAction(val owner: MainActivity) :
    Function1<ViewBinding<Int, BottomNavigationView>, Unit> {
    override fun invoke(p1: ViewBinding<Int, BottomNavigationView>) {
        p1.observable(BottomNavSelectionsFunction)
        p1.addEvent(BottomNavBinder(this))
    }
}
