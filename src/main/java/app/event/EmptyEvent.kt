/*
 * A stateless singleton view action that carries no data at all.
 */
package app.event

import app.store2.ViewAction

object EmptyEvent : ViewAction
