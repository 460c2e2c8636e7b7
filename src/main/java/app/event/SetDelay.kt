/*
 * A Mutation carrying one boolean delay setting as its only value.
 */
package app.event

import app.store2.Mutation

data class SetDelay(val value: Boolean) : Mutation
