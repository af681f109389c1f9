/*
 * Composable that shows a WebView with a loading spinner on top and swaps it for a tap-to-reload
 * error screen. The WebView is built by WebViewFactory2 and gets the same isLoading, showLoadError
 * and urlState holders that this function reads, so the WebView code drives which UI is shown. The
 * remembered WebViewFactory helper is attached to the given lifecycle while the composable is
 * active, and it handles reloads.
 */
@file:JvmName("BaseWebViewKt")
package app.webview

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.cloud.sophon.android.android.R
import app.theme.CompositionLocals

/**
 * 带 Loading 的 WebView
 */
@Composable
fun BaseWebView(
    url:String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onRetry: () -> Unit = {},
    onMessage: (referer: String, message: Map<String, String>) -> Unit = { _, _ -> },
    onPageStarted: (view: WebView) -> Unit = {},
    onPageFinished: ((url: String) -> Unit)? = null,
    onError: ((description: String) -> Unit)? = null,
    lifecycle: Lifecycle,
){
    // 当前加载的URL
    val urlState = remember { mutableStateOf(url) }
    // 是否正在加载
    val isLoading = remember { mutableStateOf(true) }
    // 是否显示加载失败 UI
    val showLoadError = remember { mutableStateOf(false) }
    // WebView 辅助对象
    val webViewHelper = remember { WebViewFactory() }
    // Supplies the background, text and spinner colours used by both branches below.
    val colors = CompositionLocals.LocalAppColors.current
    // Keyed on isLoading, so this runs each time that value changes. If the error screen is
    // showing, it forces isLoading back to false so the spinner does not cover the error UI.
    LaunchedEffect(isLoading.value) {
        // 显示加载失败 UI 时隐藏进度条
        if (showLoadError.value) {
            isLoading.value = false
        }
    }

    // Keyed on lifecycle: if a different Lifecycle is passed in, the helper is detached from the
    // old one before it is attached to the new one. It is also detached when the composable leaves
    // composition.
    DisposableEffect(lifecycle) {
        webViewHelper.attachLifecycle(lifecycle)
        onDispose { webViewHelper.detachLifecycle(lifecycle) }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        if (showLoadError.value) { // 加载失败显示 UI
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(colors.background)
                    .clickAction {
                        // The error flag is cleared first. Because the AndroidView sits in the
                        // else branch, this brings it back into composition, its factory runs
                        // again and the spinner reappears while the reload is in progress.
                        showLoadError.value = false
                        isLoading.value = true
                        webViewHelper.reload()
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_network_error),
                    contentDescription = null,
                    modifier = Modifier.size(100.dp),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = "Reload",
                    color = colors.text
                )
            }
        } else {
            // The factory runs each time this branch enters composition. `this` is the BoxScope. A
            // null finished URL reaches onPageFinished as an empty string, and no call is made at
            // all when onPageFinished is null.
            AndroidView(
                factory = { ctx ->
                    WebViewFactory2(
                        webViewHelper,
                        enabled,
                        onMessage,
                        onRetry,
                        this,
                        isLoading,
                        showLoadError,
                        { },
                        { onPageFinished?.invoke(it.orEmpty()) },
                        { },
                        urlState,
                    )(ctx)
                },
                modifier = modifier
                    .background(colors.background)
                    .clickAction { },
                update = { view -> onPageStarted(view) }
            )
        }

        // Declared after the content, so the Box draws the spinner on top of the WebView or the
        // error column.
        if (isLoading.value) { // 加载时显示进度条
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colors.primary,
                strokeWidth = 4.dp,
                strokeCap = StrokeCap.Round,
            )
        }
    }
}
