/*
 * A single shared ViewAction instance that carries no data at all.
 */
package app.event

import app.store2.ViewAction

object EmptyViewAction : ViewAction
