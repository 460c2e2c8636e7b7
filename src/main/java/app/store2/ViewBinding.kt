/*
 * Holds one observable factory, run on each event's view, and the events fed by it. The factory
 * must be set before subscribing, since reading an unset lateinit throws.
 */
package app.store2

import android.view.View
import io.reactivex.Observable

class ViewBinding<T, V : View> {
    lateinit var observable: V.() -> Observable<T>
    val events = ArrayList<ViewEventBinding<T, V>>()

    fun addEvent(init: ViewEvent<T, V>.() -> Unit) {
        val event = ViewEvent<T, V>()
        event.init()
        events.add(event)
    }

    fun observable(init: V.() -> Observable<T>) {
        observable = init
    }
}
