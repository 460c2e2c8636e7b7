/*
 * Casts each value to ItemDetails and stores it as the activity's userData. It fills the toolbar
 * avatar from the thumbnail and the toolbar name from the description; both views must be
 * non-null.
 */
package app.room.state

import app.model2.ItemDetails
import app.post.images.avatarThumb
import com.milerix.app.ui.base.user.UserProfileActivity
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_user_profile.*

class ProfileHeaderConsumer<T>(private val activity: UserProfileActivity) : Consumer<T?> {
    override fun accept(t: T?) {
        activity.userData = t as ItemDetails
        activity.userData = t
        val avatar = activity.toolbarAvatar
        avatar!!.avatarThumb(t.thumbnail)
        activity.toolbarUsername!!.text = t.description
    }
}
