/*
 * Mutation listing the string identifiers of solves that were deleted.
 */
package app.event

import app.store2.Mutation

data class SolvesDeleted(val solves: List<String>): Mutation
