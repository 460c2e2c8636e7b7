/*
 * Describes a kickOut function call that names both the room and the user.
 */
package app.api

class KickOutRequest(
        roomId: String,
        userId: String
) : ApiRequest(
        function = "kickOut",
        arguments = mapOf(
                "room_id" to roomId,
                "user_id" to userId
        )
)
