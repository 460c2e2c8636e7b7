/*
 * Lets this package use app.storage.LoginChangedEvent by another name.
 */
package lib.common.core.config

typealias UserLoginOrLogout = app.storage.LoginChangedEvent
