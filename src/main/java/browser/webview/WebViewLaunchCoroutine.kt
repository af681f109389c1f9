package browser.webview

import android.content.Context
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
    listUrl : MutableState<String>,
    loading : MutableState<Boolean>,
): Unit {
                                textCoroutineScope.launch {
                                    WebViewCreationCoroutine(webViewHolder,context , intentAction = { action,param ->
                                        intentAction(action,param)
                                    }, onClearCache = {
                                        onClearCache() }
                                       , listUrl ,loading
                                    )
                                }

}
