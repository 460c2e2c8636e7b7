package app.core

/** Posts the event on the app's event bus (see app.flow.postEvent). */
fun postEvent(event: Any) = app.flow.postEvent(event)

@JvmName("postEventOf")
fun Any.postEvent() = app.flow.postEvent(this)
