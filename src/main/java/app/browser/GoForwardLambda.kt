/*
 * Moves the held WebView one page forward when it can, then calls updateNavigationState on the
 * holder; a null WebView leaves everything unchanged.
 */
package app.browser

import app.ads4.WebViewHolder
import kotlinx.coroutines.CoroutineScope

/**
 * 前进导航的Lambda函数
 */
class GoForwardLambda(
    val holder: WebViewHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (holder.webView?.canGoForward() == true && holder.webView?.canGoForward() == true) {
            holder.webView?.goForward()
            holder.updateNavigationState()
        }
    }
}
