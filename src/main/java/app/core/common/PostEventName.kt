package app.core.common

/**
 * Posts [event] on the app's event bus, under the package name the journal and timer screens
 * import it from.
 */
fun postEvent(event: Any) = app.flow.postEvent(event)
