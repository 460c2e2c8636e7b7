/*
 * Ignores its String argument and runs onVip directly for paid sessions. Other sessions see an
 * upgrade dialog whose text is the upgrade_to string, a space and message, and the upgrade button
 * is given this action.
 */
package app.post.images

import android.content.Context
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.R

internal class VipGateAction(
  private val context: Context,
  private val onVip: () -> Unit,
  private val message: String
) :
  Function1<String, Unit> {
  override fun invoke(it: String) {
    if (SessionManager.getInstance().isPaid) {
      onVip()
    } else {
      MaterialDialog(context)
        .message(null, "${context.getString(R.string.upgrade_to)} $message")
        .positiveButton(R.string.upgrade, null, UpgradeLambda(this))
        .negativeButton(null, null, CancelAction)
        .show()
    }
  }
}
