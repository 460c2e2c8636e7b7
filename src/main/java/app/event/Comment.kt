/*
 * A view action with user and topic string lists and algorithms keyed by string.
 */
package app.event

import app.puzzle.color.PuzzleColorAlgorithm
import app.store2.ViewAction

data class Comment(val users: List<String>,
                   val topics: List<String>,
                   val algorithms: Map<String, PuzzleColorAlgorithm>) : ViewAction
