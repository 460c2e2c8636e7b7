package app.storage

/**
 * Event carrying the newly selected theme type.
 */
data class ThemeTypeChanged(
    val type: Int,
)
