/*
 * Singleton with no members that implements no interface and works only as a marker.
 */
package app.event

object Reset3
