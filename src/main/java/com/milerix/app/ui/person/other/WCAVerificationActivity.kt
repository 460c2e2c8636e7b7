/*
 * Runs an OAuth authorization-code sign-in inside a WebView and passes the returned code to the
 * presenter as a SetWCACode event. initData sets up the WebView, hides the info layout, installs a
 * client that watches for the localhost redirect, loads the authorize page and applies theme
 * colors. onViewsReady binds presenter model fields to view-updating functions and turns verify
 * button clicks into events. onDestroy clears every WebView cookie, so the next visit starts
 * without a stored login.
 */
package com.milerix.app.ui.person.other

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.work.rx.bindData
import app.work.rx.bindWidgetObservable
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R
import app.event.SetWCACode
import com.milerix.app.ui.base.BaseActivity
import app.flow.subscribeThemeDefault
import app.premium.ButtonClicksMapper
import app.premium.FinishActivityFunction
import app.premium.FirstTrueTransformer
import app.premium.InfoTextSetter
import app.premium.NoOpBooleanConsumer
import app.premium.PremiumPresenter
import app.premium.UnitToEventMapper
import app.premium.VerificationInfoFormatter
import app.premium.WcaVerificationModel
import app.premium.WebViewVisibilityFunction
import kotlinx.android.synthetic.main.activity_wca_verification.*

class WCAVerificationActivity : BaseActivity<PremiumPresenter, WcaVerificationModel>() {
    override val layoutId = R.layout.activity_wca_verification
    override val viewModel = PremiumPresenter()

    override fun onDestroy() {
        super.onDestroy()
        // removeAllCookies runs asynchronously, and null means no completion callback; flush then
        // writes the cookie store to persistent storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    override fun onViewsReady() {
        viewModel.initAndDispose(disposables) {
            bindData(WcaVerificationModel::isLoading, WebViewVisibilityFunction(this@WCAVerificationActivity), null)
            bindData(VerificationInfoFormatter, InfoTextSetter(this@WCAVerificationActivity), null)
            // finish is bound twice: once through FirstTrueTransformer to the function that closes
            // the activity, and once to a consumer that ignores the value.
            bindData(WcaVerificationModel::finish, FinishActivityFunction(this@WCAVerificationActivity), FirstTrueTransformer)
            bindData(WcaVerificationModel::finish, NoOpBooleanConsumer, null)
        }
        // Button clicks use a separate init call, so they are wired after the data bindings above.
        viewModel.initAndDisposeWith(disposables) {
            bindWidgetObservable(ButtonClicksMapper, verify, UnitToEventMapper)
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        webView.settings.apply {
            // useWideViewPort makes the WebView honor the page's viewport meta tag, and
            // javaScriptEnabled lets the authorization page's scripts run.
            useWideViewPort = true
            javaScriptEnabled = true
        }
        infoLayout.visibility = View.GONE
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The OAuth redirect to localhost carries the authorization code.
                val path = request?.url?.toString()
                if (path != null && path.contains("localhost")) {
                    val codeIndex = path.indexOf("code=")
                    if (codeIndex >= 0) {
                        val code = path.substring(codeIndex + 5)
                        viewModel.events.accept(SetWCACode(code))
                    }
                }
                // The default result is returned, so the WebView handles the URL itself in every
                // case.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        val url = "https://www.worldcubeassociation.org/oauth/authorize?client_id=YOUR_WCA_CLIENT_ID&redirect_uri=http://localhost:1080&response_type=code&scope="
        webView.loadUrl(url)
        // The block runs with the theme as receiver, and it only aliases that receiver.
        subscribeThemeDefault { val it = this;
            verify.setBackgroundColor(it.accentColor)
            verify.setTextColor(app.flow.getColor(R.color.md_grey_200))
            info.setTextColor(it.primaryTextColor)
        }
    }
}
