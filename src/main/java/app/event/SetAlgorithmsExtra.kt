/*
 * Carries a ChainCaseExtra, usable both as a ViewAction and as a Mutation.
 */
package app.event

import app.flow.algorithm.ChainCaseExtra
import app.store2.Mutation
import app.store2.ViewAction

data class SetAlgorithmsExtra(
	val flat: ChainCaseExtra
) : ViewAction, Mutation
