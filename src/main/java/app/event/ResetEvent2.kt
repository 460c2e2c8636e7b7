/*
 * A stateless singleton that is only a view action, not a mutation.
 */
package app.event

import app.store2.ViewAction

object ResetEvent2 : ViewAction
