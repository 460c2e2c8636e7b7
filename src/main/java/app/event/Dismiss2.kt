/*
 * Stateless singleton ViewAction whose identity alone carries its meaning.
 */
package app.event

import app.store2.ViewAction

object Dismiss2 : ViewAction
