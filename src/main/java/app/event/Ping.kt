/*
 * Stateless singleton ViewAction with no payload; equality is identity.
 */
package app.event

import app.store2.ViewAction

object Ping : ViewAction
