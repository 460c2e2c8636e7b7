package com.milerix.flow

import io.reactivex.Observable

/**
 * The event bus under the names the settings screens import: posting, and the events of one class.
 */
fun postEvent(event: Any) = app.flow.postEvent(event)

fun <T> Class<T>.toObservable(): Observable<T> = app.flow.toObservable(this)
