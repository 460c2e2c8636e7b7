/*
 * A request for the "leaveRoom" callable function that sends the room id as "room_id".
 */
package app.api

class LeaveRoomRequest(roomId: String) :
    ApiRequest(
        function = "leaveRoom",
        arguments = mapOf("room_id" to roomId)
    )
