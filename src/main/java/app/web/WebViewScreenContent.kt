package app.web

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import android.webkit.WebSettings
import android.webkit.WebViewClient
import app.ui.base.FullScreenLoading

@Composable
fun WebViewScreenContent(viewModel: WebViewViewModel, state: State<WebViewModel>) {
    // Box draws children in order, so the loading overlay sits above the WebView. The factory runs
    // once, when the view is first shown.
    Box(
        modifier = Modifier.fillMaxSize(), // 1. 让 Box 充满整个可用空间
        contentAlignment = Alignment.TopStart // 2. 内容默认从左上角开始
    ) {
        // 3. AndroidView 保持在 Box 的最底层
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context: Context ->
                // Settings and both clients are applied before loadUrl, so the first load uses them.
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.javaScriptCanOpenWindowsAutomatically = true
                    settings.setSupportMultipleWindows(true)
                    settings.allowContentAccess = true
                    settings.allowFileAccess = true
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    webViewClient = WebViewClient()
                    webChromeClient = WebViewChromeClient(viewModel, context)
                    loadUrl(state.value.url)
                }
            }
        )

        // 4. 加载动画放在最后（这样它就会显示在最顶层）
        FullScreenLoading(state.value.isLoading)
    }
}
