/*
 * Forwarders to app.flow helpers, callable from app.core.base as top-level or extension functions.
 */
package app.core.base

import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.flow.setImageAccentColor as flowSetImageAccentColor
import app.flow.setToolbarTextColor as flowSetToolbarTextColor

fun dpToPx(value: Int) = app.flow.dpToPx(value)

/**
 * The JvmName keeps this from clashing on the JVM with dpToPx(Int) above, since both take one int.
 */
@JvmName("intDpToPx")
fun Int.dpToPx() = app.flow.dpToPx(this)

fun postEvent(event: Any) = app.flow.postEvent(event)

fun ImageView.setImageAccentColor(color: Int) = flowSetImageAccentColor(color)

fun Toolbar.setToolbarTextColor(textColor: Int) = flowSetToolbarTextColor(textColor)

fun <T> toObservable(type: Class<T>) = app.flow.toObservable(type)

/**
 * The JvmName avoids a JVM signature clash with toObservable(Class) above.
 */
@JvmName("classToObservable")
fun <T> Class<T>.toObservable() = app.flow.toObservable(this)
