/*
 * Describes a joinRoom function call that sends the room id and the given password.
 */
package app.api

class JoinRoomRequest(
        roomId: String,
        password: String
) : ApiRequest(
        function = "joinRoom",
        arguments = mapOf(
                "room_id" to roomId,
                "password" to password
        )
)
