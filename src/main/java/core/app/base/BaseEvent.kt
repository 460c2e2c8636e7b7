package core.app.base

/**
 * An event a view sends to its screen: its kind, such as eventClick, and what it is about.
 */
data class BaseEvent(val type: Int, val data: Any)

/** The kind of a click event. */
const val eventClick = 0
