/*
 * Mutation that carries a Solve together with its session id and case id.
 */
package app.event

import app.store2.Mutation
import com.milerix.app.box.Solve

data class SolveAdded(val sessionId: String, val caseId: String, val solve: Solve) : Mutation
