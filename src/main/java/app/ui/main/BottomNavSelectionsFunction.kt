/*
 * Turns a BottomNavigationView into a stream of tab numbers from 1 to 5. Each selected item's menu
 * id is passed through MenuItemIdMapper and then TabIndexMapper. RxBinding also emits the item
 * that is already selected when the stream is subscribed.
 */
package app.ui.main

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jakewharton.rxbinding2.support.design.widget.RxBottomNavigationView
import io.reactivex.Observable

object BottomNavSelectionsFunction : Function1<BottomNavigationView, Observable<Int>> {
    override fun invoke(p1: BottomNavigationView): Observable<Int> {
        return RxBottomNavigationView.itemSelections(p1)
            .map(MenuItemIdMapper)
            .map(TabIndexMapper)
    }
}
