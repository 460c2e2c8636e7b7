package app.user

import app.api.KeyedCache
import app.following.model.SimpleUserModel
import app.request.CacheBackedRequest

/**
 * A user's profile as kept in the users cache under the user's id.
 */
class UserProfileRequest(userId: String) : CacheBackedRequest<SimpleUserModel>(KeyedCache("users", userId, SimpleUserModel::class.java)) {

    /**
     * The cached profile, or null when none is stored.
     */
    fun cached(): SimpleUserModel? = getCachedData() as SimpleUserModel?
}
