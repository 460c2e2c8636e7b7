/*
 * Posted by RoomEventHandler with the sender id on a room start message.
 */
package app.event

data class RoomPlayerJoined(val userId: String)
