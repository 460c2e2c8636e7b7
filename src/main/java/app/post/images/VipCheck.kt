package app.post.images

import android.content.Context

// Runs action for a paid, complete account; others are sent to login or shown the upgrade prompt
fun Context.checkVip(message: String, action: () -> Unit) {
  checkUser(VipGateAction(this, action, message))
}
