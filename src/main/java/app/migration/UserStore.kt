/*
 * UserStore is another name for UserCache in the same package.
 */
package app.migration

typealias UserStore = UserCache
