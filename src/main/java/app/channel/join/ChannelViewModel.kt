/*
 * Holds the join-channel screen state and turns intents into a join request: initChannelItem
 * stores the target channel, password updates are kept in state, and SubmitPassword marks loading
 * and starts JoinChannelCoroutine, which clears loading when it ends.
 */
package app.channel.join

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import androidx.lifecycle.viewModelScope
import app.webview.MessageViewModel
import mvi.UiIntent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChannelViewModel : MessageViewModel() {
    val uiState = MutableStateFlow(ChannelJoinModel(sharePwd = "", channelInfo = null, isLoading = false))
    val state: StateFlow<ChannelJoinModel> = uiState

    /**
     * Created without replay or buffer, so an emit suspends until every current collector takes
     * it, and the value is lost if none is collecting.
     */
    val joinEvents = MutableSharedFlow<Any>()

    val eventFlow: SharedFlow<Any> = joinEvents.asSharedFlow()

    /**
     * Keeps the channel to join, which the screen was started with.
     */
    fun initChannelItem(item: ChannelListViewItem?) {
        uiState.value = state.value.copy(channelInfo = item)
    }

    fun handleIntent(intent: UiIntent) {
        when (intent) {
            is SubmitPassword -> {
                uiState.value = state.value.copy(isLoading = true)
                // Holds whatever UpdateInputPasswordValues last stored.
                val password = uiState.value.sharePwd
                // Runs in viewModelScope, so the request is cancelled when the ViewModel is
                // cleared.
                viewModelScope.launch {
                    JoinChannelCoroutine(this@ChannelViewModel, password).run()
                }
            }

            is UpdateInputPasswordValues -> {
                // Only stores the value; no request is made until SubmitPassword.
                uiState.value = state.value.copy(sharePwd = intent.password)
            }
        }
    }
}
