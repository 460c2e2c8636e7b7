/*
 * Forwards app.glide's loading and success-toast Observable operators to this package's callers.
 */
package app.core.main.net

import app.glide.composeLoadingWithDefault as glideComposeLoadingWithDefault
import app.glide.successToast as glideSuccessToast
import io.reactivex.Observable

fun <T> Observable<T>.composeLoadingWithDefault() = glideComposeLoadingWithDefault()

/**
 * message and delayMs pass through unchanged.
 */
fun <T> Observable<T>.successToast(message: String, delayMs: Long) = glideSuccessToast(message, delayMs)
