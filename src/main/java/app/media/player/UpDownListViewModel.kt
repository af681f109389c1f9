/*
 * Holds the list screen's state in a MutableStateFlow, exposed read-only as stateFlow, alongside a
 * separate SharedFlow for one-off events.
 */
package app.media.player

import com.cloud.sophon.android.models.enums.VerificationCodeType

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

import app.webview.MessageViewModel

class UpDownListViewModel : MessageViewModel() {
    // 使用 StateFlow 管理统一状态
    private val _stateFlow = MutableStateFlow(
        UpDownListModel(
            isLoading = false,
            username = ""
        )
    )
    val stateFlow: StateFlow<UpDownListModel> = _stateFlow

    /**
     * With no replay, an event emitted while nothing is collecting eventFlow is lost.
     */
    private val _eventFlow = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = _eventFlow.asSharedFlow()


}
