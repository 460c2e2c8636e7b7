package com.milerix.base

import io.reactivex.Observable

/**
 * The events of this class on the app's event bus, under the name the colour template list uses.
 */
fun <T> Class<T>.asObservable(): Observable<T> = app.flow.toObservable(this)
