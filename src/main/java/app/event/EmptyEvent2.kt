/*
 * A second stateless singleton view action that carries no data.
 */
package app.event

import app.store2.ViewAction

object EmptyEvent2 : ViewAction
