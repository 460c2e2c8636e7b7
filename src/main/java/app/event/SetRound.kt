/*
 * Mutation holding one integer round; the class places no bounds on it.
 */
package app.event

import app.store2.Mutation

data class SetRound(val round: Int): Mutation
