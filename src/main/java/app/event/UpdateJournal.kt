/*
 * Mutation carrying an Int-to-Int map, compared by value as a data class.
 */
package app.event

import app.store2.Mutation

data class UpdateJournal(val data: Map<Int, Int>) : Mutation
