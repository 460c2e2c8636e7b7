/*
 * Plain singleton with no state or interfaces; its identity is the message.
 */
package app.event

object ClearAction
