/*
 * UserService and SessionManager name the same type in this package.
 */
package app.migration

typealias UserService = SessionManager
