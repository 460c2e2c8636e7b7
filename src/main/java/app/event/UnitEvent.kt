/*
 * Stateless singleton ViewAction with no payload; it compares by identity.
 */
package app.event

import app.store2.ViewAction

object UnitEvent : ViewAction
