package app.event

import app.request.CacheBackedRequest
import io.reactivex.Observable

/**
 * Starts the request, as execute() does.
 */
fun <T> CacheBackedRequest<T>.create(): Observable<T> = execute()

/**
 * Starts the request, as execute() does.
 */
fun <T> CacheBackedRequest<T>.toRequest(): Observable<T> = execute()
