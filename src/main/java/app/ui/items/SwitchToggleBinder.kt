package app.ui.items

import android.view.View
import app.store2.ViewEventBinder
import app.work.rx.bindEvent

/**
 * Links toggle events on the view to the item.
 */
class SwitchToggleBinder(val view: View) : (ViewEventBinder) -> Unit {
    override fun invoke(p1: ViewEventBinder) {
        // Passes itself so the handler can reach the bound view.
        p1.bindEvent(ToggleSelector, view, ToggleHandler(this))
    }
}
