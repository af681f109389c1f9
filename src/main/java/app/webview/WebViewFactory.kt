/*
 * Builds a full-size transparent WebView, applies its settings, adds the JavaScript bridge and a
 * touch listener, and keeps the built view so reload can reach it. createWebView is the entry
 * point. Failures in settings and in the listener are only logged, while a failure during creation
 * is logged and rethrown. The single observer is built with this factory, and attachLifecycle and
 * detachLifecycle add and remove that same instance.
 */
package app.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import androidx.lifecycle.Lifecycle
import browser.webview.ActionUpListener
import browser.webview.WebViewLifecycleObserver
import helpers.ModifierHelpers

/**
 * WebView 配置和创建
 */
class WebViewFactory {
    /**
     * Assigned only after createWebView has applied settings and the listener. While it is null,
     * reload does nothing.
     */
    var webView: WebView? = null

    /** Resumes, pauses and finally destroys the WebView with the screen (WebViewLifecycleObserver kind 3). */
    private val lifecycleObserver = WebViewLifecycleObserver(this, 3)

    fun attachLifecycle(lifecycle: Lifecycle) = lifecycle.addObserver(lifecycleObserver)

    fun detachLifecycle(lifecycle: Lifecycle) = lifecycle.removeObserver(lifecycleObserver)

    fun reload() {
        webView?.reload()
    }

    /**
     * 创建和配置 WebView
     */
    fun createWebView(
        context: Context,
        isDebuggable: Boolean,
        onJsEvent: (String, Map<String, String>) -> Unit,
        onWebViewTouch: () -> Unit
    ): WebView {
        try {
            val webViewInstance = WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(Color.Transparent.value.toInt())
            }

            // Both setup steps catch their own exceptions, so only the constructor or the apply
            // block above can reach the catch below.
            setupWebViewSettings(webViewInstance, isDebuggable, onJsEvent)
            setupWebViewTouchListener(webViewInstance, onWebViewTouch)

            webView = webViewInstance
            return webViewInstance
        } catch (e: Exception) {
            ServiceUtils.logTag(this)
            ModifierHelpers.logError("BaseWebView ==> createWebView error: ", e.message)
            // Rethrows after logging and leaves webView unassigned, so the caller has to handle
            // the failure.
            throw e
        }
    }

    /**
     * 配置 WebView 设置
     */
    fun setupWebViewSettings(
        webViewInstance: WebView,
        isDebuggable: Boolean,
        onJsEvent: (String, Map<String, String>) -> Unit
    ) {
        try {
            val webSettings = webViewInstance.settings
            webSettings.apply {
                // 启用 JavaScript
                javaScriptEnabled = true
                domStorageEnabled = true

                // 显示设置
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                // Pinch zoom stays on, while the on-screen zoom buttons are hidden.
                displayZoomControls = false

                // 缓存设置
                cacheMode = WebSettings.LOAD_DEFAULT

                // 文件和内容访问
                allowFileAccess = true
                allowContentAccess = true

                // 其他设置
                mediaPlaybackRequiresUserGesture = false
                setSupportZoom(true)
                // Multiple windows and automatic window opening only take effect if a
                // WebChromeClient handles onCreateWindow, and none is set here.
                setSupportMultipleWindows(true)
                databaseEnabled = true
                setGeolocationEnabled(true)
                javaScriptCanOpenWindowsAutomatically = true

                // 混合内容模式
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

                // 设置 UserAgent
                userAgentString = "Mozilla/5.0 (Linux; Android 10; SM-G9910) " +
                        "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.99 Mobile Safari/537.36"
            }

            // 延迟添加 JavaScript 接口
            webViewInstance.post {
                try {
                    // This runs later from the view's message queue. The object becomes visible to
                    // script as window.native only from the next page load, so a page loaded
                    // before the post runs does not have it.
                    webViewInstance.addJavascriptInterface(
                        JsBridge(onJsEvent),
                        "native"
                    )
                } catch (e: Exception) {
                    ServiceUtils.logTag(this)
                    JsonLogger.instance.logWarning("BaseWebView ==> addJavascriptInterface error: ${e.message}")
                }
            }
        } catch (e: Exception) {
            ServiceUtils.logTag(this)
            ModifierHelpers.logError("BaseWebView ==> setupWebViewSettings error: ", e.message)
        }
    }

    /**
     * 设置触摸事件监听
     */
    private fun setupWebViewTouchListener(webViewInstance: WebView, onWebViewTouch: () -> Unit) {
        try {
            // Touch handling is delegated to ActionUpListener with onWebViewTouch. A failure here
            // is only logged, and the WebView is still returned.
            webViewInstance.setOnTouchListener(
                ActionUpListener(2, onWebViewTouch)
            )
        } catch (e: Exception) {
            ServiceUtils.logTag(this)
            JsonLogger.instance.logWarning("BaseWebView ==> addTouchListener error: ${e.message}")
        }
    }
}
