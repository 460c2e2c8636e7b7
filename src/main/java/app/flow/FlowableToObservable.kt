package app.flow

import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * The items of flowable as an Observable.
 */
fun <T> toObservable(flowable: Flowable<T>): Observable<T> = flowable.toObservable()
