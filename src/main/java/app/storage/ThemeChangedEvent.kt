/*
 * An event carrying one integer type value.
 */
package app.storage

data class ThemeChangedEvent(
    val type: Int,
)
