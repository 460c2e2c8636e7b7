package app.flow

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** With observeOnMain, the values are delivered on the main thread. */
fun <T> Observable<T>.applySchedulers(observeOnMain: Boolean): Observable<T> =
    if (observeOnMain) observeOn(AndroidSchedulers.mainThread()) else this
