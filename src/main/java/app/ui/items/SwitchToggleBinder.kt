/*
 * Connects the row's toggle widget to the view model through ToggleSelector, with a ToggleHandler
 * that holds this binder.
 */
package app.ui.items

import android.view.View
import app.store2.ObservableBinder
import app.work.rx.bindWidgetObservable

class SwitchToggleBinder(val view: View) : (ObservableBinder) -> Unit {
    override fun invoke(p1: ObservableBinder) {
        p1.bindWidgetObservable(ToggleSelector, view, ToggleHandler(this))
    }
}
