/*
 * Posted by RoomEventHandler with the sender id on a remove-from-room message.
 */
package app.event

data class RoomPlayerLeft(val userId: String)
