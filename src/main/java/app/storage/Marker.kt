/*
 * Declares Marker, a stateless singleton with no members.
 */
package app.storage

object Marker
