/*
 * Forwards drawable, unit, event bus and tint helpers to app.flow, under package core.app.flow.
 */
package core.app.flow

import android.widget.ImageView
import app.flow.setImageAccentColor as flowSetImageAccentColor

fun createSolidDrawable(color: Int, radius: Int) = app.flow.createSolidDrawable(color, radius)

fun dpToPx(value: Int) = app.flow.dpToPx(value)

/**
 * JvmName separates this from dpToPx(Int), which has the same JVM signature.
 */
@JvmName("intDpToPx")
fun Int.dpToPx() = app.flow.dpToPx(this)

fun postEvent(event: Any) = app.flow.postEvent(event)

fun ImageView.setImageAccentColor(color: Int) = flowSetImageAccentColor(color)

fun <T> toObservable(type: Class<T>) = app.flow.toObservable(type)

/**
 * JvmName separates this from toObservable(Class), whose JVM signature would be identical.
 */
@JvmName("classToObservable")
fun <T> Class<T>.toObservable() = app.flow.toObservable(this)
