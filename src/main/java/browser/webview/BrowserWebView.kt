/*
 * Hosts a web page in Compose: a centred Box shows an AndroidView only once a WebView is held in
 * state, and an empty full-size box until then. A loading flag and the WebView holder are shared
 * by a launched effect, a view factory and a lifecycle observer registered through a disposable
 * effect.
 */
package browser.webview

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ads4.WebViewHolder
import com.cloud.sophon.android.android.models.views.BrowserWebItem
import app.theme.CompositionLocals

@Composable
fun BrowserWebView(url: String, modifier: Modifier, webViewManager: WebViewHolder, onBack: () -> Unit = {}, onEvent: (String, String) -> Unit, onClick: (String?) -> Unit = {}, onProgress: (Int) -> Unit, onPageFinished: (BrowserWebItem) -> Unit, onError: (BrowserWebItem) -> Unit, onLoad: (String?) -> Unit, lifecycle: androidx.lifecycle.Lifecycle) {
    // Set only on first composition, so a later url argument does not replace this value.
    val webViewState = remember { mutableStateOf(url) }
    val loadingState = remember { mutableStateOf(true) }
    // Holds a WebView despite its name, and the AndroidView branch below is chosen only when it is
    // non-null.
    val urlState = remember { mutableStateOf<WebView?>(null) }
    val appColors = CompositionLocals.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Keyed on the flag's value, so each change cancels the running call and starts a fresh one.
    LaunchedEffect(loadingState.value) {
        clearLoadingAfterDelay(loadingState)
    }

    // Keyed on Unit, so it runs once while this composable stays composed and does not restart
    // when url changes.
    LaunchedEffect(Unit) {
        WebViewLaunchCoroutine(scope, webViewManager, context, onEvent, onBack, urlState, loadingState)
    }

    // Ties the web view manager to the lifecycle for as long as this composable is shown
    DisposableEffect(lifecycle) {
        val observer = WebViewLifecycleObserver(webViewManager, 0)
        lifecycle.addObserver(observer)
        EffectDisposer(0, lifecycle, observer)
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        val currentWebView = urlState.value
        if (currentWebView != null) {
            // The update block runs on first layout and on recompositions, asking the manager to
            // refresh navigation state.
            AndroidView(
                factory = WebViewFactory(urlState, context, onPageFinished, onProgress, loadingState, onError, url, onBack, webViewState),
                modifier = modifier.background(appColors.color18).fillMaxSize(),
                update = {
                    webViewManager.updateNavigationState()
                }
            )
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            }
        }
    }
}

/**
 * Writing the MutableState recomposes every composable that reads it.
 */
fun updateStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
