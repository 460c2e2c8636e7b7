/*
 * Forwards pixel conversion, document references and retrying error handling to app.flow under
 * this package's names.
 */
package com.milerix.common

import app.flow.catchErrorWithRetry as flowCatchErrorWithRetry
import io.reactivex.Observable

fun dpToPx(value: Int) = app.flow.dpToPx(value)

@JvmName("intDpToPx")
fun Int.dpToPx() = app.flow.dpToPx(this)

fun documentRef(path: String) = app.flow.documentRef(path)

/**
 * The defaults mean not silent, zero retries and no error callback, all passed to app.flow
 * unchanged.
 */
fun <T> Observable<T>.catchErrorWithRetry(silent: Boolean = false, retryCount: Int = 0, onError: ((Throwable) -> Unit)? = null) =
    flowCatchErrorWithRetry(silent, retryCount, onError)
