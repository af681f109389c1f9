package app.channel.join

import androidx.lifecycle.viewModelScope
import app.webview.MessageViewModel
import app.network.MiscUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChannelViewModel : MessageViewModel() {
    /**
     * Starts with an empty sharePwd, no channel info and loading off.
     */
    val uiState = MutableStateFlow(ChannelJoinModel("", null, false))
    val state: StateFlow<ChannelJoinModel> = uiState

    private val events = MutableSharedFlow<Any>()

    val eventFlow: SharedFlow<Any> = events.asSharedFlow()

    fun handleIntent(intent: MiscUtils) {
        when (intent) {
            is DownloadTask2 -> {
                // Loading is turned on before launch; JoinChannelCoroutine turns it off in its
                // finally block.
                uiState.value = state.value.copy(loading = true)
                // Holds whatever ActionResetFileId last stored.
                val password = uiState.value.sharePwd
                viewModelScope.launch {
                    JoinChannelCoroutine(this@ChannelViewModel, password).run()
                }
            }

            is ActionResetFileId -> {
                // Only stores the value; no request is made until DownloadTask2.
                uiState.value = state.value.copy(sharePwd = intent.password)
            }
        }
    }
}
