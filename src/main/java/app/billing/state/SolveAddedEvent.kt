/*
 * Mutation that carries an optional solve, which is null by default.
 */
package app.billing.state

import app.store2.Mutation

data class SolveAddedEvent(val solve: Solve? = null) : Mutation {
    override fun toString(): String = "FirebasePlaygroundSolveAdded(solve=$solve)"
}
