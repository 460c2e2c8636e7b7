package app.session

import app.post.images.checkUser
import android.content.Context

class ConfirmAction(private val context: Context) : ((com.afollestad.materialdialogs.MaterialDialog) -> Unit) {
    override fun invoke(it: com.afollestad.materialdialogs.MaterialDialog) {
        // Any string handed back to this callback is dropped by IgnoreStringAction.
        checkUser(context, IgnoreStringAction)
    }
}
