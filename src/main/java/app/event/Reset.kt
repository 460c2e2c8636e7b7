/*
 * Stateless singleton view action that requests a reset and carries no data.
 */
package app.event

import app.store2.ViewAction

object Reset : ViewAction
