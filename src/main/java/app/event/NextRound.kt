/*
 * View action that carries the scramble string for the next round.
 */
package app.event

import app.store2.ViewAction

data class NextRound(val scramble: String) : ViewAction
