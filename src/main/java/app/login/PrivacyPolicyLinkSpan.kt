/*
 * Clickable text span that, when tapped, starts WebviewActivity from the given LoginActivity with
 * the localized privacy policy title and a fixed privacy page address.
 */
package app.login

import android.text.style.ClickableSpan
import android.view.View
import app.flow.getStringRes
import app.theme.Theme
import com.milerix.app.R
import com.milerix.app.ui.base.WebviewActivity
import com.milerix.app.ui.login.LoginActivity

internal class PrivacyPolicyLinkSpan constructor(private val activity: LoginActivity, theme: Theme) : ClickableSpan() {
    override fun onClick(widget: View) {
        val title = getStringRes(R.string.privacy_policy)
        WebviewActivity.start(activity, title, "https://app.example/privacy.html")
    }
}
