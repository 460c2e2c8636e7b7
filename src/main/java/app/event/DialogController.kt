/*
 * Holds the activity and the LoginContent callback that both dialog handlers forward to; the two
 * helper fields start null.
 */
package app.event

import android.app.Activity
import app.remote.login.FacebookLoginHandler
import app.remote.login.GoogleSignInHelper
import app.remote.model.LoginContent

class DialogController(
    val activity: Activity,
    val action: (content: LoginContent) -> Unit
) {
    var dialog: GoogleSignInHelper? = null
    var dialogListener: FacebookLoginHandler? = null
}
