/*
 * Stateless singleton that implements ViewAction but not Mutation.
 */
package app.event

import app.store2.ViewAction

object ExitEvent: ViewAction
