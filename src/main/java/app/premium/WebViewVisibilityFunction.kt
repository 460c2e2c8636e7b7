/*
 * Switches between the web view and the info layout: true shows the WebView and hides infoLayout,
 * and false does the opposite, using GONE so the hidden view takes no space.
 */
package app.premium

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import com.milerix.app.R

class WebViewVisibilityFunction(private val owner: android.app.Activity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        owner.findViewById<WebView>(R.id.webView).visibility = if (p1) View.VISIBLE else View.GONE
        owner.findViewById<LinearLayout>(R.id.infoLayout).visibility = if (!p1) View.VISIBLE else View.GONE
    }
}
