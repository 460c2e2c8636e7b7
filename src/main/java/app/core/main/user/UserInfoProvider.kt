/*
 * UserInfoProvider names app.migration.UserCache; both refer to one class.
 */
package app.core.main.user

typealias UserInfoProvider = app.migration.UserCache
