/*
 * Lets code refer to app.storage.NoPenalty under the name Preferences.
 */
package app.base.storage.prefs

typealias Preferences = app.storage.NoPenalty
