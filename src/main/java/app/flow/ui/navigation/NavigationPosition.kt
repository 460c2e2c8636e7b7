package app.flow.ui.navigation

/**
 * The screen edge the system navigation bar sits on.
 */
enum class NavigationPosition {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
