/*
 * Stores the created WebView in its state first, then marks loading as finished.
 */
package browser.webview

import android.webkit.WebView

suspend fun setWebViewAndLoadingState(
    webView: WebView,
    webViewState: androidx.compose.runtime.MutableState<WebView?>,
    loadingState: androidx.compose.runtime.MutableState<Boolean>
) {
    webViewState.value = webView
    loadingState.value = false
}
