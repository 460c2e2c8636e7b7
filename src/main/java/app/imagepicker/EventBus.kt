/*
 * A single shared bus that delivers any posted object to the subscribers asking for its class.
 */
package app.imagepicker

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

object EventBus {

    /**
     * Serialized so post may be called from several threads; a PublishSubject replays nothing to
     * late subscribers.
     */
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(o: Any) {
        bus.onNext(o)
    }

    fun <T> eventsOfType(type: Class<T>): Observable<T> = bus.ofType(type)

    fun <T> toObservable(type: Class<T>) = eventsOfType(type)
}
