/*
 * Casts each value to ProfileModel, throwing otherwise, and rebinds the profile activity with it.
 */
package app.room.state

import app.following.model.ProfileModel
import com.milerix.app.ui.base.user.UserProfileActivity
import io.reactivex.functions.Consumer

internal class FollowSuccessConsumer<T>(private val activity: UserProfileActivity) : Consumer<T?> {
    
    override fun accept(t: T?) {
        activity.bindProfile(t as ProfileModel)
    }
}
