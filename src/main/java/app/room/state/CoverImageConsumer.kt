/*
 * Applies a CoverChanged value to the profile screen: profileStats gets it as avatar when present,
 * and the cover view, which must be non-null, loads it. Other input types throw.
 */
package app.room.state

import app.event.CoverChanged
import app.post.images.thumbDefault
import com.milerix.app.ui.base.user.UserProfileActivity
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_user_profile.*

internal class CoverImageConsumer<T>(private val currentActivity: UserProfileActivity) : Consumer<T?> {

    override fun accept(t: T?) {
        val cover = t as CoverChanged
        currentActivity.profileStats?.setAvatar(cover.cover)
        currentActivity.cover!!.thumbDefault(cover.cover)
    }
}
