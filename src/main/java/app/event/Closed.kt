/*
 * Stateless singleton view action that signals closing and carries no data.
 */
package app.event

import app.store2.ViewAction

object Closed : ViewAction
