/*
 * Payload-free singleton marker that implements neither Mutation nor ViewAction.
 */
package app.event

object ClearEvent4
