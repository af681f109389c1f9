/*
 * Builds a WebView on the main thread, then stores it and clears the loading flag, again on the
 * main thread. If any step throws, the error is logged as a warning and only the loading flag is
 * cleared, so the WebView state keeps its earlier value.
 */
package browser.webview

import android.webkit.WebView
import app.ads4.WebViewHolder
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun kotlinx.coroutines.CoroutineScope.webViewCreationCoroutine(
    webViewHolder: WebViewHolder,
    context: android.content.Context,
    onJsEvent: (String, String) -> Unit,
    onWebViewTouch: () -> Unit,
    webViewState: androidx.compose.runtime.MutableState<WebView?>,
    loadingState: androidx.compose.runtime.MutableState<Boolean>
) {
    try {
        // WebView construction must run on the main thread, so it is dispatched there whatever
        // dispatcher the caller uses.
        val webView = withContext(Dispatchers.Main) {
            createWebViewTask(webViewHolder, context, onJsEvent, onWebViewTouch)
        }
        withContext(Dispatchers.IO) {
            emptySuspendLambda()
        }
        withContext(Dispatchers.Main) {
            setWebViewAndLoadingState(webView, webViewState, loadingState)
        }
    } catch (e: Exception) {
        ServiceUtils.logTagFor(this)
        JsonLogger.logWarning("BrowserWebView ==> WebView创建失败: ${e.message}")
        withContext(Dispatchers.Main) {
            resetLoadingState(loadingState)
        }
    }
}
