/*
 * On a LoginChangedEvent, re-runs the activity's follow-button setup; any other value fails the
 * cast and throws.
 */
package app.room.state

import app.storage.LoginChangedEvent
import com.milerix.app.ui.base.user.UserProfileActivity
import io.reactivex.functions.Consumer

class ProfileRefreshConsumer<T>(private val currentActivity: UserProfileActivity) : Consumer<T?> {
    
    override fun accept(t: T?) {
        val loginChanged = t as LoginChangedEvent
        currentActivity.initFollowButton()
    }
}
