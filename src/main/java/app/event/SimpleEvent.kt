/*
 * Plain singleton with no members, implementing neither Mutation nor ViewAction.
 */
package app.event

object SimpleEvent
