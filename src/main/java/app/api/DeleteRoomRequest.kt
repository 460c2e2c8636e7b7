/*
 * Describes a deleteRoom function call that sends the room id as room_id.
 */
package app.api

class DeleteRoomRequest(
        roomId: String
) : ApiRequest(
        function = "deleteRoom",
        arguments = mapOf("room_id" to roomId)
)
