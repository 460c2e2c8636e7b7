package app.chat.message

import android.view.View
import android.widget.ImageView
import app.migration.UserCache
import io.reactivex.disposables.Disposable

/**
 * Binds the sender's avatar and user info. glass makes the avatar open the sender's profile, tint
 * shows the VIP badge; the chat sets both only for other users' messages.
 */
fun UserCache.bindUser(userId: String, username: View?, avatar: ImageView?, glass: Boolean, tint: Boolean): Disposable =
        bindUser(userId, username, avatar, avatarClickable = glass, showVIP = tint)
