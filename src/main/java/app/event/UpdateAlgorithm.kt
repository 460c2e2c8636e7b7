/*
 * Carries a CustomFinger together with a KeySlot as a Mutation and a ViewAction; instances compare
 * by value.
 */
package app.event

import app.algorithm.CustomFinger
import app.algorithm.KeySlot
import app.store2.Mutation
import app.store2.ViewAction

data class UpdateAlgorithm(val alg: CustomFinger, val finger: KeySlot) : Mutation, ViewAction
