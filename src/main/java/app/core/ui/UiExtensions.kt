/*
 * Forwards menu accent tinting and app.flow's typed event streams to this package.
 */
package app.core.ui

import android.view.Menu
import app.flow.setMenuAccentColor as flowSetMenuAccentColor

fun Menu.setMenuAccentColor(color: Int) = flowSetMenuAccentColor(color)

fun <T> toObservable(type: Class<T>) = app.flow.toObservable(type)

@JvmName("classToObservable")
fun <T> Class<T>.toObservable() = app.flow.toObservable(this)
