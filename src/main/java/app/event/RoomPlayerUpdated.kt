/*
 * Mutation carrying a user id String; as a data class, events with equal ids compare equal.
 */
package app.event

import app.store2.Mutation

data class RoomPlayerUpdated(val userId: String) : Mutation
