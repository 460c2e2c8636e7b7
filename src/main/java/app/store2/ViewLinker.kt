/*
 * Configures a ViewEvent with the pair's view and a handler that returns the pair's ViewAction for
 * any value.
 */
package app.store2

import android.view.View

class ViewLinker(val viewProvider: Pair<View, () -> ViewAction>) : (ViewEvent<Any?, View>) -> Unit {
    override fun invoke(event: ViewEvent<Any?, View>) {
        event.view = viewProvider.first
        event.setHandler(ActionRunner(this))
    }
}
