/*
 * Lets code in this package refer to UserLink as UserTag.
 */
package app.storage

typealias UserTag = app.storage.UserLink
