/*
 * Re-exports helpers of app.flow and CommonHelpers under this package, each passing its arguments
 * on unchanged.
 */
package lib.common.core

import android.widget.TextView
import app.util.helpers.CommonHelpers
import android.widget.ImageView
import app.flow.catchErrorWithRetry as flowCatchErrorWithRetry
import app.flow.setImageAccentColor as flowSetImageAccentColor
import io.reactivex.Observable

/**
 * The defaults here (not silent, no retries, no handler) are the ones passed on.
 */
fun <T> Observable<T>.catchErrorWithRetry(silent: Boolean = false, retryCount: Int = 0, onError: ((Throwable) -> Unit)? = null) =
    flowCatchErrorWithRetry(silent, retryCount, onError)

fun createSolidDrawable(color: Int, radius: Int) = app.flow.createSolidDrawable(color, radius)

fun dpToPx(value: Int) = app.flow.dpToPx(value)

/**
 * JvmName keeps this extension apart from dpToPx(Int) above, which has the same JVM signature.
 */
@JvmName("intDpToPx")
fun Int.dpToPx() = app.flow.dpToPx(this)

val Int.dpToPx get() = app.flow.dpToPx(this)

fun isDarkMode() = app.flow.isDarkMode()

fun ImageView.setImageAccentColor(color: Int) = flowSetImageAccentColor(color)

fun <T> toObservable(type: Class<T>) = app.flow.toObservable(type)

/**
 * JvmName is needed for the same clash with toObservable(Class) above.
 */
@JvmName("classToObservable")
fun <T> Class<T>.toObservable() = app.flow.toObservable(this)

fun getColorRes(res: Int) = app.flow.getColor(res)

/**
 * The helper takes the view last, so the arguments are reordered here.
 */
fun TextView.applyBackground(radiusDp: Int, sideProjection: Int) = CommonHelpers.applyBackground(radiusDp, sideProjection, this)
