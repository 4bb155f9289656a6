package com.edu.eduapp.function.other

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import com.edu.eduapp.R
import com.edu.eduapp.function.homepage.personal.TitleBarActivity

/** An in-app web page: extras "name" (the title) and "url" (loaded in the page's web view). */
class WebViewActivity : TitleBarActivity(R.layout.activity_web_view) {
    private lateinit var webView: WebView

    override fun screenTitle(): CharSequence? = intent.getStringExtra("name")

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        webView = bind.root.findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links open inside this page, not in an outside browser.
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onDestroy() {
        if (::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }
}
