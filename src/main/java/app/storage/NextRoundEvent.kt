/*
 * Carries a round number and an optional scramble as a Mutation, printed under the NextRoundStart
 * label.
 */
package app.storage

import app.store2.Mutation

data class NextRoundEvent(
    val round: Int,
    val scramble: String?,
) : Mutation {
    override fun toString(): String {
        return "NextRoundStart(round=" + this.round + ", scramble=" + this.scramble + ")"
    }
}
