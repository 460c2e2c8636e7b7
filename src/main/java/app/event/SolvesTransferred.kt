/*
 * Mutation carrying a nullable SolveModel list, where null differs from empty.
 */
package app.event

import app.store2.Mutation
import app.model.solve.SolveModel

data class SolvesTransferred(val solves : List<SolveModel>?) : Mutation
