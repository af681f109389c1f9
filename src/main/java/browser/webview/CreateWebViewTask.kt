/*
 * Creates a WebView with JavaScript, DOM storage, zoom without on-screen buttons, wide-viewport
 * overview layout, popup windows and file and content access. It gives the view a transparent
 * background, full-size layout and a hardware layer, registers it in the holder, and turns on
 * cookies process-wide and third-party cookies for this view.
 */
package browser.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ads4.WebViewHolder

fun createWebViewTask(
    webViewHolder: WebViewHolder,
    context: android.content.Context,
    onJsEvent: (String, String) -> Unit,
    onWebViewTouch: () -> Unit
): WebView {
    return WebView(context).apply {
        settings.apply {
            javaScriptEnabled = true
                        domStorageEnabled = true
                        cacheMode = WebSettings.LOAD_DEFAULT
                        mediaPlaybackRequiresUserGesture = false
                        setSupportZoom(true)
                        builtInZoomControls = true
                        displayZoomControls = false
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                        defaultFontSize = 16
                        minimumFontSize = 8
                        // The safe browsing setting exists only from API 26 (Android O), so older
                        // devices skip it.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            safeBrowsingEnabled = true
                        }
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        // Multiple windows plus automatic JavaScript window opening let pages
                        // request popups; they open only if a chrome client handles window
                        // creation.
                        setSupportMultipleWindows(true)
                        javaScriptCanOpenWindowsAutomatically = true
                        loadsImagesAutomatically = true
                        blockNetworkImage = false
                        allowContentAccess = true
                        allowFileAccess = true
                    }
                    
                    setBackgroundColor(Color.Transparent.toArgb())
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    
                    // The holder must be set before the cookie call below, because that call reads
                    // the view from the holder rather than from this.
                    webViewHolder.webView = this
                    android.webkit.CookieManager.getInstance().apply {
                        setAcceptCookie(true)
                        setAcceptThirdPartyCookies(webViewHolder.webView, true)
                    }
                }
}
