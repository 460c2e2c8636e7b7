/*
 * Event binding whose handler turns each emitted value into a ViewAction.
 */
package app.store2

import android.view.View

class ViewEvent<T, V : View> : ViewEventBinding<T, V>() {
    lateinit var event: (T) -> ViewAction

    fun setHandler(init: (T) -> ViewAction) {
        event = init
    }
}
