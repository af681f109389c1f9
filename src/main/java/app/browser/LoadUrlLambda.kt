/*
 * Loads the URL held in urlState into the WebView from webViewState when one is set, otherwise
 * into the holder's WebView. With neither present, nothing loads.
 */
package app.browser

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.ads4.WebViewHolder

class LoadUrlLambda(
    val tabHolder: WebViewHolder,
    val webViewState: MutableState<WebView?>,
    val urlState: MutableState<String>,
) {
    fun invoke() {
        if (webViewState.value != null) {
            webViewState.value?.loadUrl(urlState.value)
        } else tabHolder.webView?.loadUrl(urlState.value)
    }
}
