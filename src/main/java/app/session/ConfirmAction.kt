package app.session

import app.post.images.checkUser
import android.content.Context

class ConfirmAction(private val context: Context) : ((d.a.a.e) -> Unit) {
    override fun invoke(it: d.a.a.e) {
        // Any string handed back to this callback is dropped by IgnoreStringAction.
        context.checkUser(IgnoreStringAction)
    }
}
