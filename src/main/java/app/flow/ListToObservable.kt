package app.flow

import io.reactivex.Observable

/**
 * Emits the list as one item, then completes.
 */
fun <T> listToObservable(list: List<T>): Observable<List<T>> = Observable.just(list)
