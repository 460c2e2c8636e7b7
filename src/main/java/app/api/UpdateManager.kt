/*
 * Lets code refer to app.flow.AppConfig under the name UpdateManager.
 */
package app.api

typealias UpdateManager = app.flow.AppConfig
