package com.synerix.android.downloader.privacy.ui.web

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.service.ServiceLocator
import privacybinding.WebViewBinding
import instagram.video.downloader.story.saver.R
import viewmodel.StatusViewModel

class WebViewActivity: AppCompatActivity() {
    private var binding: WebViewBinding? = null

    private fun configureWebView(webView: WebView) {
        webView.settings.apply {
            // user experience
            useWideViewPort = false

            // file access
            allowFileAccessFromFileURLs = false
            // File and content URLs may be loaded. Script on a file page still cannot read other
            // files or cross origins, because of the two settings around these.
            allowFileAccess = true
            allowContentAccess = true
            allowUniversalAccessFromFileURLs = false

            // cache
            setAppCacheEnabled(true)

            // scripting and storage
            javaScriptEnabled = true
            databaseEnabled = true
            domStorageEnabled = true

            // media playback
            mediaPlaybackRequiresUserGesture = true
        }
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_web_view)
        binding?.lifecycleOwner = this
        binding?.viewModel = ViewModelProvider(this).get(StatusViewModel::class.java)
        binding?.webView?.also {
            configureWebView(it)
            it.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    // A null title is stored as an empty string, so this callback never writes
                    // null into the view model text.
                    binding?.viewModel?.text?.value =title?:""
                }
            }
            it.webViewClient = InterceptingWebViewClient();

            // Nothing is loaded unless the starting intent carries a "URL" string extra. Without
            // it the WebView stays blank.
            intent?.getStringExtra("URL")?.let { url ->
                it.loadUrl(url)
            }
        }

        // Close finishes the page (app.ui.ClickHandler kind 2, written as the lambda it was).
        binding?.closeView?.setOnClickListener { finish() }
    }

private class InterceptingWebViewClient : WebViewClient() {
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // WebView calls this off the UI thread, once for every resource request, including
        // subresources. So prefetch runs many times per page, concurrently with the UI. Returning
        // the super result lets WebView load the resource itself. (prefetch was PremiumState's one
        // method, refresh.)
        ServiceLocator.getService().refresh()
        return super.shouldInterceptRequest(view, request)
    }
}
}
