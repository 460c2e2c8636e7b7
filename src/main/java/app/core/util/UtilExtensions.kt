/*
 * Forwards app.flow's HTTP scheduling, error retry, image tint and event stream helpers to this
 * package.
 */
package app.core.util

import android.widget.ImageView
import app.flow.applyHttpSchedulers as flowApplyHttpSchedulers
import app.flow.catchErrorWithRetry as flowCatchErrorWithRetry
import app.flow.setImageAccentColor as flowSetImageAccentColor
import io.reactivex.Observable

fun <T> Observable<T>.applyHttpSchedulers() = flowApplyHttpSchedulers()

/**
 * These defaults (not silent, 0 retries, no handler) are always passed on explicitly, so callers
 * that omit them get these values whatever defaults app.flow declares.
 */
fun <T> Observable<T>.catchErrorWithRetry(silent: Boolean = false, retryCount: Int = 0, onError: ((Throwable) -> Unit)? = null) =
    flowCatchErrorWithRetry(silent, retryCount, onError)

fun ImageView.setImageAccentColor(color: Int) = flowSetImageAccentColor(color)

fun <T> toObservable(type: Class<T>) = app.flow.toObservable(type)

@JvmName("classToObservable")
fun <T> Class<T>.toObservable() = app.flow.toObservable(this)
