/*
 * A further stateless singleton view action that also carries no data.
 */
package app.event

import app.store2.ViewAction

object EmptyEvent5 : ViewAction
