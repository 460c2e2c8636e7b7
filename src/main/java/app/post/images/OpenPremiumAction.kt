/*
 * Dialog button callback that starts PremiumActivity from the given Context and ignores the dialog
 * it is passed.
 */
package app.post.images

import android.content.Context
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.ui.person.other.PremiumActivity

class OpenPremiumAction(
  private val dialogHost: Context
) : Function1<MaterialDialog, Unit> {
  override fun invoke(it: MaterialDialog) {
    dialogHost.startActivity(Intent(dialogHost, PremiumActivity::class.java))
  }

}
