package app.webview

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * The page client of BaseWebView (WebViewFactory2): drives its loading and error flags and reports
 * the page's start and finish.
 */
class BaseWebViewClient(
    private val isLoading: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val onPageStarted: (String?) -> Unit,
    private val onPageFinished: (String?) -> Unit,
    private val webView: WebView,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        isLoading.value = true
        onPageStarted(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        isLoading.value = false
        onPageFinished(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Only a failed main page shows the error view; a failed image or script does not.
        if (request?.isForMainFrame == true) {
            isLoading.value = false
            hasError.value = true
        }
    }
}

/** Hands BaseWebView's page-load progress (0 to 100) on. */
class BaseWebChromeClient(private val onProgressChanged: (newProgress: Int) -> Unit) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        onProgressChanged(newProgress)
    }
}
