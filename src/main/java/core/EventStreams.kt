package core

import io.reactivex.Observable

/** The event bus streams under the package their callers import. */
fun <T> toObservable(type: Class<T>): Observable<T> = app.flow.toObservable(type)

@JvmName("classToObservable")
fun <T> Class<T>.toObservable(): Observable<T> = app.flow.toObservable(this)
