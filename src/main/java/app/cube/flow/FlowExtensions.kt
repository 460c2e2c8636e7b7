/*
 * Forwards dp conversion, event posting and observable lookup to app.flow; JvmName keeps each
 * function and extension pair apart.
 */
package app.cube.flow

fun dpToPx(value: Int) = app.flow.dpToPx(value)

@JvmName("intDpToPx")
fun Int.dpToPx() = app.flow.dpToPx(this)

fun postEvent(event: Any) = app.flow.postEvent(event)

fun <T> toObservable(type: Class<T>) = app.flow.toObservable(type)

@JvmName("classToObservable")
fun <T> Class<T>.toObservable() = app.flow.toObservable(this)
