package app.domain.account

import android.content.Context
import app.post.images.checkUser

/**
 * Sends the user to sign up or to finish the profile; with a complete account the action runs.
 */
object SignUp {
    fun start(context: Context, action: (String) -> Unit) = context.checkUser(action)
}
