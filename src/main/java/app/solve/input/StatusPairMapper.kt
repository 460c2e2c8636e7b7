package app.solve.input

import app.event.InitTimer
import app.event.SetDelay
import io.reactivex.Observable
import io.reactivex.functions.Function

object StatusPairMapper : Function<Long, Observable<Any>> {
    /**
     * Ignores the tick value and emits SetDelay(true), then InitTimer(-1).
     */
    override fun apply(t: Long): Observable<Any> =
            Observable.merge<Any>(Observable.just(SetDelay(true)), Observable.just(InitTimer(-1)))
}
