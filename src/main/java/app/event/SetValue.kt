/*
 * Generic Mutation holding one value of any type T; because T is unbounded, that value may be
 * null.
 */
package app.event

import app.store2.Mutation

data class SetValue<T>(val value: T) : Mutation
