/*
 * Wraps one ScrambleModel and is typed as both Mutation and ViewAction.
 */
package app.event

import app.algorithm.dao.ScrambleModel
import app.store2.Mutation
import app.store2.ViewAction

data class SetScramble(val scramble: ScrambleModel): Mutation, ViewAction
