/*
 * Receives the result of the icon-lookup script that PageClient runs through
 * WebView.evaluateJavascript. It keeps the icon link in a shared holder and reports the page's
 * URL, title and icon as a BrowserWebItem to an optional callback. PageClient passes type 0 after
 * a page finishes and type 1 after it starts, and the two branches differ only in their log text.
 */
package browser.webview

import app.log.logTagFor
import android.webkit.ValueCallback
import android.webkit.WebView
import com.cloud.sophon.android.android.models.views.BrowserWebItem

/**
 * 接收页面图标查询脚本的结果，并回调当前页面信息。
 */
internal class FaviconCallback(
    val faviconRef : kotlin.jvm.internal.Ref.ObjectRef<String>,
    val url: String?,
    val webView: WebView,
    val client: PageClient,
    val intentAction : ((BrowserWebItem)->Unit)?,
    val type : Int
) : ValueCallback<String?> {
    override fun onReceiveValue(href: String?) {
        when(type){
            0 -> {
                // evaluateJavascript delivers a JSON value, so a returned string arrives wrapped
                // in double quotes that are stripped here. An empty script result leaves the
                // holder at its preset empty value, and the item is still sent. A null result
                // sends nothing.
                href?.trim()?.removeSurrounding("\"")?.let { js ->
                    if(js.isNotEmpty()){
                        faviconRef.element = js }
                    val browserItem = BrowserWebItem(
                        url = this.url ?: "",
                        title = webView.title ?: "",
                        favicon = faviconRef.element
                    )
                    logTagFor(client).d( "webViewClient ==> onPageStarted : " +
                                "url : ${this.url}," +
                                " title : ${webView.title}," +
                                " favicon : ${faviconRef.element}")
                    intentAction?.invoke(browserItem)
                }
            }
            else -> {
                href?.trim()?.removeSurrounding("\"")?.let { js ->
                    if(js.isNotEmpty()){
                        faviconRef.element = js }
                    val browserItem = BrowserWebItem(
                        url = this.url ?: "",
                        title = webView.title ?: "",
                        favicon = faviconRef.element
                    )
                    logTagFor(client).d( "webViewClient ==> onPageStarted 2: " +
                            "url : ${this.url}," +
                            " title : ${webView.title}," +
                            " favicon : ${faviconRef.element}")
                    intentAction?.invoke(browserItem)
                }
            }
        }
    }
}
