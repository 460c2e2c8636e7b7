/*
 * Singleton with no members that implements no interface, so it compares by identity.
 */
package app.event

object Idle2
