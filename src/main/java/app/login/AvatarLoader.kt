/*
 * Loads the avatar into the host activity's avatar view: a file when a path is given, or a
 * placeholder otherwise.
 */
package app.login

import android.widget.ImageView
import app.flow.dpToPx
import app.glide.AppRequestManager
import app.glide.createRoundedDrawable
import app.theme.ThemeManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.milerix.app.R
import java.io.File

class AvatarLoader constructor(private val owner: InputCommentHost): Function1<String, Unit> {

    override fun invoke(avatar: String) {
        (Glide.with(owner.activity) as AppRequestManager).run {
            // An empty string loads a rounded drawable in the theme's placeholder colour instead
            // of a file; either way the result is cropped to a circle with 2dp rounded corners.
            load(if (avatar.isNotEmpty()) File(avatar) else createRoundedDrawable(
                    ThemeManager.getTheme().placeholderColor, dpToPx(2)))
                    .circleCrop()
                    .transform(RoundedCorners(dpToPx(2)))
                    .into(owner.activity.findViewById<ImageView>(R.id.avatar))
        }
    }
}
