/*
 * Exposes app.flow's typed event stream in both call forms.
 */
package app.core.shared

fun <T> toObservable(type: Class<T>) = app.flow.toObservable(type)

@JvmName("classToObservable")
fun <T> Class<T>.toObservable() = app.flow.toObservable(this)
