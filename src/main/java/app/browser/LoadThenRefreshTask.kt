package app.browser

import androidx.compose.runtime.MutableState
import app.ads4.WebViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class LoadThenRefreshTask(
    private val viewModel: WebViewHolder,
    private val loading: MutableState<Boolean>,
) {
    suspend fun run() {
        // Both steps run on the main dispatcher in order, so RecycleBinEvent finishes before
        // ChannelSettingsPanel starts.
        withContext(Dispatchers.Main) {
            RecycleBinEvent(viewModel).run()
        }
        withContext(Dispatchers.Main) {
            ChannelSettingsPanel(loading).run()
        }
    }
}
