/*
 * Mutation carrying a single long time value; equality compares that value.
 */
package app.event

import app.store2.Mutation

data class SetCaseTime(val time: Long): Mutation
