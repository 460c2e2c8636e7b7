/*
 * app.storage.LoginChangedEvent, also reachable as UserLoginOrLogout from this package.
 */
package app.core.base.common

typealias UserLoginOrLogout = app.storage.LoginChangedEvent
