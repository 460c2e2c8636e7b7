package unnamed

import app.store2.EventRelay
import app.store2.StatePresenter

/**
 * The presenter's event relay, under the name the click listeners post to.
 */
val StatePresenter<*>.eventBus: EventRelay<app.store2.IEvent>
    get() = events

fun <T : Any> EventRelay<T>.post(event: T) = onNext(event)
