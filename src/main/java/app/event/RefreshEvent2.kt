/*
 * Singleton object with no payload and no interface, so only its identity can be used.
 */
package app.event

object RefreshEvent2
