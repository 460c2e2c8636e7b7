// Stand-in for NetworkRxBus of lib.cube.network.rx, the maker's own library (not served): the
// stream of network events. A write that reached the server posts NetworkSuccessEvent
// (app.remote.NetworkEventConsumer); ByteApplication listens for it.
package lib.cube.network.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object NetworkRxBus {
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T> toObservable(type: Class<T>): Observable<T> = bus.ofType(type)

    object NetworkSuccessEvent
}
