/*
 * Stateless singleton ViewAction, so every use refers to one shared instance.
 */
package app.event

import app.store2.ViewAction

object EmptyAction : ViewAction
