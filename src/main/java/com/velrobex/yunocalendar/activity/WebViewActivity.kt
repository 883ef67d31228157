/*
 * Opens a full-screen WebView on the URL passed in, with JavaScript enabled, and closes at once
 * when no URL came.
 */
package com.velrobex.yunocalendar.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows the web page of the extra "urlKey" inside the app. */
class WebViewActivity : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        // A plain WebViewClient keeps tapped links inside this view instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        val url = intent.getStringExtra("urlKey")
        if (url.isNullOrBlank()) finish() else webView.loadUrl(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is none.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
