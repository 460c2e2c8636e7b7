/*
 * Ignores the incoming Long and emits two mutations, SetDelay(true) then InitTimer(-1). Both
 * sources are synchronous, so the merge keeps that order.
 */
package app.solve.input

import app.event.InitTimer
import app.event.SetDelay
import app.store2.Mutation
import io.reactivex.Observable
import io.reactivex.functions.Function

object StatusPairMapper : Function<Long, Observable<Mutation>> {
    override fun apply(t: Long): Observable<Mutation> =
            Observable.merge<Mutation>(Observable.just(SetDelay(true)), Observable.just(InitTimer(-1)))
}
