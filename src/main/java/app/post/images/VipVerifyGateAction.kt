/*
 * Runs onVip for paid or email-verified sessions and ignores its String argument. Otherwise it
 * shows a dialog whose text is the upgrade_or_verify string, a space and message. The upgrade and
 * verify buttons use ActivityLauncherLambda, built with 0 and with 1 respectively, each together
 * with this action.
 */
package app.post.images

import android.content.Context
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.R
import unnamed.ActivityLauncherLambda

internal class VipVerifyGateAction(
  @JvmField val context: Context,
  private val onVip: () -> Unit,
  private val message: String
) :
  Function1<String, Unit> {
  override fun invoke(it: String) {
    val sessionManager = SessionManager.getInstance()
    if (!sessionManager.isEmailVerified && !sessionManager.isPaid) {
      MaterialDialog(context)
        .message(null, "${context.getString(R.string.upgrade_or_verify)} $message")
        .positiveButton(R.string.upgrade, null, ActivityLauncherLambda(0, this))
        .negativeButton(R.string.verify, null, ActivityLauncherLambda(1, this))
        .show()
    } else {
      onVip()
    }
  }
}
