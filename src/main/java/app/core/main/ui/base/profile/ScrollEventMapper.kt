/*
 * Module-internal alias for app.room.state.ScrollEventMapper, the same class.
 */
package app.core.main.ui.base.profile

internal typealias ScrollEventMapper = app.room.state.ScrollEventMapper
