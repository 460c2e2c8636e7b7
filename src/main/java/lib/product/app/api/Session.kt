package lib.product.app.api

import app.api.KeyedCache
import app.following.model.ProfileModel
import app.migration.SessionManager

/**
 * The signed-in user's data as cached on the device.
 */
object Session {

    /**
     * The signed-in user's cached profile, or null when there is none.
     */
    val profile: ProfileModel?
        get() = SessionManager.userId?.let { KeyedCache("profiles", it, ProfileModel::class.java).read() }
}
