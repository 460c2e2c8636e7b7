/*
 * Forwards dp-to-pixel conversion and event posting to app.flow unchanged.
 */
package app.main.base

fun dpToPx(value: Int) = app.flow.dpToPx(value)

/**
 * Keeps this extension's JVM name apart from dpToPx(Int) above, whose JVM signature it would
 * share.
 */
@JvmName("intDpToPx")
fun Int.dpToPx() = app.flow.dpToPx(this)

fun postEvent(event: Any) = app.flow.postEvent(event)
