/*
 * Wires chrome, page, touch and download handlers onto a WebView already held in state and starts
 * loading the current URL. It is shaped as a (Context) -> WebView function so it can be passed
 * wherever such a view factory is expected.
 */
package browser.webview

import android.webkit.WebView
import com.cloud.sophon.android.android.models.views.BrowserWebItem

class WebViewFactory(
    private val webViewState: androidx.compose.runtime.MutableState<WebView?>,
    private val context: android.content.Context,
    private val onPageEvent: (BrowserWebItem) -> Unit,
    private val onProgress: (Int) -> Unit,
    private val pageState: androidx.compose.runtime.MutableState<Boolean>,
    private val onPageFinished: (BrowserWebItem) -> Unit,
    private val tag: String,
    private val onTouch: () -> Unit,
    private val urlState: androidx.compose.runtime.MutableState<String>
) : (android.content.Context) -> WebView {
    override fun invoke(ctx: android.content.Context): WebView {
        // Precondition: the WebView must already be in state; a null value throws
        // NullPointerException here.
        val webView = webViewState.value!!
        webView.webChromeClient = FullscreenChromeClient(context, onPageEvent, onProgress)
        webView.webViewClient = PageClient(pageState, onPageEvent, onPageFinished, tag, context)
        // Calls onTouch when the finger lifts and returns false, so the WebView still handles the
        // event itself.
        webView.setOnTouchListener(android.view.View.OnTouchListener { _, ev ->
            if (ev.action == android.view.MotionEvent.ACTION_UP) onTouch(); false
        })
        webView.setDownloadListener(DownloadHandler(context))
        webView.loadUrl(urlState.value)
        return webView
    }
}
