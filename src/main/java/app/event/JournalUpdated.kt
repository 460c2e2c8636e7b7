/*
 * A mutation carrying one integer date value, compared by value as data.
 */
package app.event

import app.store2.Mutation

data class JournalUpdated(val date: Int) : Mutation
