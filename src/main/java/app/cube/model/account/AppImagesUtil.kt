package app.cube.model.account

import android.content.Context
import app.post.images.checkUser

/**
 * Runs the action for a signed-in user; otherwise the sign-in gate runs instead.
 */
object AppImagesUtil {
    fun check(context: Context, action: (String) -> Unit) = context.checkUser(action)
}
