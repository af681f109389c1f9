/*
 * Acts as the client of the helper WebView that FullscreenChromeClient creates for new-window
 * requests. The helper's navigation is stopped, its URL is loaded in the referenced main WebView,
 * and the URL is reported with that view's current title and an empty icon.
 */
package browser.webview

import app.log.logTagFor
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cloud.sophon.android.android.models.views.BrowserWebItem

/**
 * 拦截新窗口点击，并在地址栏中更新URL，而不是在新窗口中打开。
 * @param webView 引用主WebView，用于更新URL
 */
class NewWindowClient(private val webView: WebView?, private val onNewWebItem : ((BrowserWebItem) -> Unit)?) : WebViewClient() {
    override fun shouldOverrideUrlLoading(tempView: WebView, request: WebResourceRequest): Boolean {
        val newWindowUrl = request.url.toString()
        logTagFor(this).d("WebViewDebug: 拦截到新窗口URL: $newWindowUrl")
        webView?.loadUrl(newWindowUrl)
        onNewWebItem?.invoke(BrowserWebItem(url = newWindowUrl, title = webView?.title ?: "", favicon = ""))
        // 返回 true，表示我们已经处理了这个请求，防止系统弹窗
        return true
    }
}
