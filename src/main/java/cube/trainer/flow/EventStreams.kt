package cube.trainer.flow

import io.reactivex.Observable

/** The event bus streams of app.flow under the package these screens import. */
fun <T> toObservable(type: Class<T>): Observable<T> = app.flow.toObservable(type)

@JvmName("classToObservable")
fun <T> Class<T>.toObservable(): Observable<T> = app.flow.toObservable(this)

inline fun <reified T> toObservable(): Observable<T> = app.flow.toObservable(T::class.java)
