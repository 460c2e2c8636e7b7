/*
 * Mutation holding a Long time, a String id and an Int penalty; instances compare by value.
 */
package app.event

import app.store2.Mutation

data class StopTimer(val time: Long, val id: String, val penalty: Int) : Mutation
