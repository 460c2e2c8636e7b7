// Stand-in for NetworkRxBus of lib.cube.network.rx, the maker's own library (not served): the
// stream of that library's network events. Its HTTP layer, which sends NetworkSuccessEvent, is not
// part of this build, so the stream stays silent.
package lib.cube.network.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object NetworkRxBus {
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun <T> toObservable(type: Class<T>): Observable<T> = bus.ofType(type)

    class NetworkSuccessEvent
}
