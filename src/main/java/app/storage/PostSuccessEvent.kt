/*
 * An event carrying one message string in its toast field.
 */
package app.storage

data class PostSuccessEvent(
    val toast: String
)
