/*
 * Mutation that wraps one Solve and compares by value as a data class.
 */
package app.event

import app.store2.Mutation
import com.milerix.app.box.Solve

data class SolveChanged(val solve: Solve) : Mutation
