/*
 * Starts webViewCreationCoroutine in the given scope and returns without waiting for it. The
 * holder, context, WebView state and loading flag are passed through unchanged.
 */
package browser.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.ads4.WebViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 在给定的作用域中启动 WebView 创建协程。
 */
fun WebViewLaunchCoroutine(
    textCoroutineScope : CoroutineScope,
    webViewHolder : WebViewHolder,
    context : Context,
    intentAction : (String, String) -> Unit,
    onClearCache : () -> Unit,
    listUrl : MutableState<WebView?>,
    loading : MutableState<Boolean>,
): Unit {
                                textCoroutineScope.launch {
                                    // The lambdas adapt the callbacks: JavaScript events reach
                                    // intentAction as an action and a parameter, and WebView
                                    // touches call onClearCache.
                                    webViewCreationCoroutine(webViewHolder,context , onJsEvent = { action,param ->
                                        intentAction(action,param)
                                    }, onWebViewTouch = {
                                        onClearCache() }
                                       , listUrl ,loading
                                    )
                                }

}
