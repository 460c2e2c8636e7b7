/*
 * Declares Placeholder, a singleton object with no members.
 */
package app.storage

object Placeholder
