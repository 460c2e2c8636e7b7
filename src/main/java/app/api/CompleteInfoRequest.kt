/*
 * Builds an ApiRequest for the completeInfo function carrying the username, avatar and platform.
 */
package app.api

class CompleteInfoRequest(
    username: String,
    avatar: String,
    platform: Int
) : ApiRequest(
    function = "completeInfo",
    arguments = mapOf(
        "username" to username,
        "avatar" to avatar,
        "platform" to platform
    )
)
