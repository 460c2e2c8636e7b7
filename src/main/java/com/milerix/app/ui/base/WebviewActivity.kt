/*
 * Shows a web page in a WebView under a title, both taken from the launching intent, and ties a
 * swipe-to-refresh view to page loading. start() packs the title and URL as extras, initData reads
 * them back and loads the URL, and the WebViewClient turns the refresh spinner on when a page
 * starts and off when it finishes.
 */
package com.milerix.app.ui.base

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.AppConstants
import com.milerix.app.R
import app.flow.subscribeThemeDefault
import kotlinx.android.synthetic.main.activity_webview.*
import org.jetbrains.anko.startActivity

class WebviewActivity : EmptyBaseActivity() {
    override val layoutId = R.layout.activity_webview

    /**
     * Back first walks the WebView's own history and only closes the activity when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val title = intent.getStringExtra(AppConstants.dataKey)
        val url = intent.getStringExtra(AppConstants.secondDataKey)
        setToolbarTitle(title)
        subscribeThemeDefault { refresh.setColorSchemeColors(primaryTextColor) }
        // Pull-to-refresh reloads the URL from the intent, not the page currently shown, so after
        // following links a refresh goes back to the first page.
        refresh.setOnRefreshListener { webview.loadUrl(url) }
        webview.apply {
            settings.apply {
                useWideViewPort = true
                javaScriptEnabled = true
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    refresh.isRefreshing = false
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    refresh.isRefreshing = true
                }
            }
            // The client is set before this first load, so onPageStarted shows the spinner for it
            // too.
            loadUrl(url)
        }
    }

    companion object {
        fun start(context: Context, title: String, url: String) {
            context.startActivity<WebviewActivity>(
                AppConstants.dataKey to title,
                AppConstants.secondDataKey to url
            )
        }
    }
}
