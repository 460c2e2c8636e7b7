/*
 * Carries thumbnail data for a custom case, serving as both a view action and a mutation.
 */
package app.event

import app.flow.algorithm.AlgorithmCase2
import app.puzzle.algorithm.ReverseAlgorithm
import app.store2.Mutation
import app.store2.ViewAction

data class SetCustomThumbnail(val serialization: String, val header: AlgorithmCase2,
                              val reverse: ReverseAlgorithm?, val isCenter: Boolean, val shape: Int,
                              val isFlip: Boolean) : ViewAction, Mutation {
    /**
     * This is only an alias for reverse, so it is null whenever reverse is null.
     */
    val algorithmCase get() = reverse
}
