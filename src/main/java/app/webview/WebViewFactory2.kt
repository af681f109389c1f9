/*
 * Builds a WebView for a Context: the supplied WebViewFactory creates the view, then page and
 * progress clients wired to the loading and error states and callbacks are attached, a touch
 * listener is added and the current URL is loaded. Being a (Context) -> WebView function, an
 * instance can be passed wherever such a factory is expected.
 */
package app.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.MutableState
import app.lifecycle2.ServiceUtils
import app.ui.ModifierHelpers
import browser.webview.ActionUpListener

class WebViewFactory2(
    val webViewCreator: WebViewFactory,
    val headerVisible: Boolean,
    val onMessageReceivedCallback: (String, Map<String, String>) -> Unit,
    val onWebViewTouched: () -> Unit,
    val scope: BoxScope,
    val isLoading: MutableState<Boolean>,
    val hasError: MutableState<Boolean>,
    val onPageStarted: (String?) -> Unit,
    val onPageFinished: (String?) -> Unit,
    val onProgressChanged: (newProgress: Int) -> Unit,
    val url: MutableState<String>
) : (Context) -> WebView {
    override fun invoke(ctx: Context): WebView {
        return try {
            val webView: WebView = webViewCreator.createWebView(
                ctx,
                headerVisible,
                onMessageReceivedCallback,
                onWebViewTouched
            )
            webView.apply {
                webViewClient = BaseWebViewClient(
                    isLoading,
                    hasError,
                    onPageStarted,
                    onPageFinished,
                    webView
                )
                webChromeClient = BaseWebChromeClient(onProgressChanged)
                setOnTouchListener(ActionUpListener(1, onWebViewTouched))
                // Loading comes last so the clients and listener are in place for the first page
                // events; the URL state is read once, so later changes do not reload through this
                // class.
                loadUrl(this@WebViewFactory2.url.value)
            }
        } catch (e: Exception) {
            ServiceUtils.handleError(scope)
            ModifierHelpers.logError("BaseWebView ==> createWebView error: ", e.message)
            throw e
        }
    }
}
