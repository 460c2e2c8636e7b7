/*
 * Lets code refer to app.flow.AppConfig under the name Session.
 */
package app.base

typealias Session = app.flow.AppConfig
