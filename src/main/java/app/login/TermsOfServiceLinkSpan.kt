/*
 * Clickable text span that, when tapped, starts WebviewActivity from the given LoginActivity with
 * the localized terms of service title and a fixed terms page address.
 */
package app.login

import android.text.style.ClickableSpan
import android.view.View
import app.flow.getStringRes
import app.theme.Theme
import com.milerix.app.R
import com.milerix.app.ui.base.WebviewActivity
import com.milerix.app.ui.login.LoginActivity

internal class TermsOfServiceLinkSpan constructor(private val activity: LoginActivity, theme: Theme) : ClickableSpan() {
    override fun onClick(widget: View) {
        val title = getStringRes(R.string.term_of_service)
        WebviewActivity.start(activity, title, "https://app.example/terms.html")
    }
}
