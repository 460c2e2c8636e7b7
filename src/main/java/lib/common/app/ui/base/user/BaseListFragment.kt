/*
 * Lets this package use app.room.state.BaseListFragment by its short name.
 */
package lib.common.app.ui.base.user

typealias BaseListFragment = app.room.state.BaseListFragment
