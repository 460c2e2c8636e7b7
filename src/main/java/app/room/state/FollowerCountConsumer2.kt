/*
 * Same follow handling for UserProfileActivity2: it sets the button state and moves the displayed
 * count by one; a null value throws.
 */
package app.room.state

import com.milerix.app.ui.base.user.UserProfileActivity2
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_user_profile2.*
import kotlin.math.max

internal class FollowerCountConsumer2<T>(private val activity: UserProfileActivity2) : Consumer<T?> {

    override fun accept(t: T?) {

        val follow = t as Boolean

        // restore follow btn state
        activity.setFollowingState(follow)
        // increase or decrease local value of follower count
        var tx =
            activity.followerCount!!.text.toString().toIntOrNull() ?: 0
        // Text that isn't a whole number is treated as 0, and an unfollow is floored at 0, e.g.
        // "5" becomes "4" and "0" stays "0".
        if (follow)
            activity.followerCount!!.text = (tx + 1).toString()
        else
            activity.followerCount!!.text = max(tx - 1, 0).toString()
    }
}
