/*
 * A generic mutation pairing a string id with a value of any type.
 */
package app.event

import app.store2.Mutation

data class SetIdAndValue<T>(val id: String, val value: T) : Mutation
