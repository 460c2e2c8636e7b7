/*
 * A bare singleton that, unlike its siblings, implements neither Mutation nor ViewAction.
 */
package app.event

object EmptyState
