/*
 * An event pairing any flag object with a show boolean.
 */
package app.storage

data class NoDataEvent(
    val flag: Any,
    val show: Boolean,
)
