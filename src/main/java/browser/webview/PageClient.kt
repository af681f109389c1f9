/*
 * Tracks page loading for the main WebView: it sets the shared loading flag when a page starts and
 * clears it when progress reaches 100 or the main frame fails. After a page starts and after it
 * finishes, it runs an icon-lookup script, and FaviconCallback reports the result through
 * intentAction or onProgress respectively. Clicked links are reported through intentAction, and
 * mailto, tel and intent links are handed to other apps.
 */
package browser.webview

import app.log.logTagFor
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.SafeBrowsingResponse
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import com.cloud.sophon.android.android.models.views.BrowserWebItem

class PageClient(
                 private val loading : MutableState<Boolean> ,
                 private val intentAction : ((BrowserWebItem)->Unit)?,
                 private val onProgress : ((BrowserWebItem)->Unit)?,
                 private val modifier : String,
                 private val context: Context) : WebViewClient(){


    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val progress = view?.progress
        // Only a call with progress exactly 100 ends loading; at 90, for example, the flag stays
        // set and no icon query runs.
        if(view != null && progress == 100) {
            loading.value = false
            // Each query gets its own holder, starting empty, so concurrent queries don't share a
            // result.
            val faviconRef = kotlin.jvm.internal.Ref.ObjectRef<String>()
            faviconRef.element = ""
            // The script returns the href of the first link whose rel contains "icon" in any case,
            // such as "shortcut icon", or an empty string if none does.
            view.evaluateJavascript(
                "(function() { var links = document.getElementsByTagName('link'); for (var i=0; i<links.length; i++) {    if (links[i].rel.match(/icon/i)) {        return links[i].href;    } } return ''; })();",
                FaviconCallback(faviconRef, url, view, client = this,onProgress,0)
            )

            logTagFor(this).d( "webViewClient ==> onPageFinished " +
                        "url:${url}")
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loading.value = true

        val faviconRef = kotlin.jvm.internal.Ref.ObjectRef<String>()
        faviconRef.element = ""
        view?.evaluateJavascript(
            "(function() { var links = document.getElementsByTagName('link'); for (var i=0; i<links.length; i++) {    if (links[i].rel.match(/icon/i)) {        return links[i].href;    } } return ''; })();",
            FaviconCallback(faviconRef, url, view, client = this,intentAction,1)
        )

        logTagFor(this).d( "webViewClient ==> onPageStarted 1： ==> $url")
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        // Only main-frame failures end loading; errors on sub-resources leave the flag unchanged.
        if (request.isForMainFrame) {
            loading.value = false
            val code = error.errorCode
            val description = error.description.toString()
            val failingUrl = request.url.toString()

            // The error code is grouped into a label that is only logged; for example,
            // ERROR_TIMEOUT gives NetworkError, and any unlisted code gives GenericError.
            val message = when (code) {

                WebViewClient.ERROR_HOST_LOOKUP,
                WebViewClient.ERROR_CONNECT,
                WebViewClient.ERROR_TIMEOUT -> "NetworkError"

                WebViewClient.ERROR_FILE_NOT_FOUND -> "NotFound"

                WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> "SslError"

                else -> "GenericError"
            }
            logTagFor(this).d( "webViewClient ==> onReceivedError : " +
                    ",message : $message,"+
                    " description : $description," +
                    " failingUrl : $failingUrl")
        }

    }


    override fun onSafeBrowsingHit(
        view: WebView,
        request: WebResourceRequest,
        threatType: Int,
        callback: SafeBrowsingResponse
    ) {
        // 默认阻止跳转（推荐）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            // Below Android 8.1, the hit gets no response from this method.
            callback.backToSafety(true)
        }
    }


    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // 检查点击的URL
        val newWindowUrl = request.url.toString()
        // 判断URL是否是电话或邮件协议
        val isSpecialScheme = newWindowUrl.startsWith("mailto:") || newWindowUrl.startsWith("tel:")

        logTagFor(this).d("WebViewDebug: 主WebView加载URL: $newWindowUrl")
        // Every navigation is reported before its scheme is checked, so mailto, tel and intent
        // links are reported even though the WebView never loads them.
        intentAction?.invoke(BrowserWebItem(url = newWindowUrl, title = view?.title ?: "", favicon = ""))

        if(isSpecialScheme){
            // 1. 创建一个明确打开邮件或电话应用的 Intent
            // Intent.ACTION_VIEW 表示“查看”这个数据，系统会自动去找能处理 mailto: 或 tel: 的应用
            val intent = Intent(Intent.ACTION_VIEW, newWindowUrl.toUri())
            // 2. 启动这个 Intent
            try {
                context.startActivity(intent)
            } catch (ignored : ActivityNotFoundException) {
            }
            return true

        }
        if (newWindowUrl.startsWith("intent:")) {
            try {
                val parsed = Intent.parseUri(newWindowUrl,1)
                parsed.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing the component and selector makes the parsed intent resolve by its
                // action, data and categories rather than by a named target.
                parsed.component = null
                parsed.selector = null
                context.startActivity(parsed);
                return true; // 我们已经处理了这个 URL
            } catch (ignored : Exception) {
                // A parse or launch failure is swallowed and still returns true, so the WebView
                // never loads the intent: URL itself.
                return true
            }
        }
        // Returning false lets the WebView load every other URL itself.
        return false

    }
}
