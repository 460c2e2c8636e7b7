/*
 * Configures a ViewEvent with the builder's view and a handler that maps values through the
 * builder's callback.
 */
package app.store2

import android.view.View

class ViewEventBinder(val builder: ViewObservableBuilder) : (ViewEvent<Any?, View>) -> Unit {
    override fun invoke(event: ViewEvent<Any?, View>) {
        event.view = builder.view
        event.setHandler(ModelEventMapper(this))
    }
}
