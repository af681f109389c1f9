package app.browser

import androidx.compose.runtime.MutableState
import app.ads4.WebViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadThenRefreshTask(
    private val viewModel: WebViewHolder,
    private val loading: MutableState<Boolean>,
) {
    suspend fun run() {
        // Both steps run on the main dispatcher in order, so the reload starts before the
        // loading flag is cleared.
        withContext(Dispatchers.Main) {
            viewModel.webView?.reload()
        }
        withContext(Dispatchers.Main) {
            hideDialog(loading)
        }
    }
}
