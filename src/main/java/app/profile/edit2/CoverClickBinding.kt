/*
 * Feeds clicks on the bound view, taken from ViewClicks, into the binder as ContextHolder actions.
 */
package app.profile.edit2

import android.view.View
import app.store2.ObservableBinder
import app.work.rx.bindWidgetObservable

class CoverClickBinding(val view: View) : (ObservableBinder) -> Unit {
    override fun invoke(binder: ObservableBinder) {
        binder.bindWidgetObservable(ViewClicks, view, ContextEventFactory(this))
    }
}
