package app.browser

import app.ads4.WebViewHolder

// Goes back in the web view if it can, otherwise calls onExit.
class GoBackCoroutine(val webController: WebViewHolder, val onExit: () -> Unit){
    /**
     * A null webView counts as having no history, so onExit runs only when there is nothing to go
     * back to.
     */
    suspend fun run(){
        if (webController.webView?.canGoBack() ?: false) {
            // 先处理当前webview element的goBack
            if (webController.webView?.canGoBack() ?: false) {
                webController.webView?.goBack()
                webController.updateNavigationState()
            }
        } else {
            onExit()
        }
    }
}
