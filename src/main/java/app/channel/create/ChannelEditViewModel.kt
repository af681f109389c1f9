/*
 * Holds the state of a channel-name editing screen in a StateFlow and one-shot screen events in a
 * SharedFlow. The screen sends UiIntent objects to handleIntent, which either copies new values
 * into the state or emits an event. The channel being edited arrives through loadChannelList,
 * whose LoadChannelLambda writes into _uiState directly. A name can only be submitted after that
 * load has stored channelListViewItem.
 */
package app.channel.create

import androidx.lifecycle.viewModelScope
import app.channel2.ChannelRepository
import mvi.UiIntent
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChannelEditViewModel : MessageViewModel() {
    /**
     * Kept internal so LoadChannelLambda in the same module can write the loaded channel. It
     * starts with no loading, an empty error and no error type.
     */
    internal val _uiState = MutableStateFlow(
        ChannelCreateModel(
            isLoading = false,
            error = "",
            errorType = ScreenErrorType.NONE
        )
    )
    val uiState: StateFlow<ChannelCreateModel> = _uiState

    /**
     * With no replay, an event emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val _events = MutableSharedFlow<Any>()
    val eventFlow = _events.asSharedFlow()

    /**
     * Loads the channel of [item] by its id, for a screen started without the channel itself.
     */
    fun loadChannelList(item: ChannelListViewItem) {
        // The launch runs in viewModelScope, so the request is cancelled when the ViewModel is
        // cleared. The launched scope is handed on for failure logging.
        viewModelScope.launch { LoadChannelLambda(item, this@ChannelEditViewModel)(this) }
    }

    // 编辑业务处理
    fun handleIntent(action: UiIntent) {
        when (action) {
            // AddChannelImage and DetailChannel are matched by equality with their INSTANCE
            // objects, not by type. Their events go out on a new Main scope that is not tied to
            // the ViewModel.
            AddChannelImage.INSTANCE -> {
                CoroutineScope(Dispatchers.Main).launch { _events.emit(DismissEvent) }
            }

            DetailChannel.INSTANCE -> {
                CoroutineScope(Dispatchers.Main).launch { _events.emit(SuccessEvent) }
            }

            is ImageBitmapState -> {
                _uiState.value =
                    _uiState.value.copy(bitmap = action.bitmap)
            }

            is SubmitPasswordAction -> {
                // The entered text is sent as channelName, while the password field is sent empty.
                val nickname = action.password
                // Throws NullPointerException when no channel has been loaded yet. This happens
                // before the coroutine starts, so the catch below does not cover it.
                val channelListViewItem = _uiState.value.channelListViewItem!!
                val channelId = channelListViewItem.id
                val channelRequest = ChannelRequest(
                    password = "",
                    channelName = nickname,
                    channelUpdateScene = 10,
                    channelId = channelId
                )
                viewModelScope.launch {
                    try {
                        val result = ChannelRepository.instance.updateChannel(channelRequest)
                        var isSuccess = ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS
                        if (isSuccess) {
                            postValue(R.string.update_channelname_success)
                            // On success, DismissEvent tells collectors to close the screen.
                            CoroutineScope(Dispatchers.Main).launch { _events.emit(DismissEvent) }
                        } else {
                            postMessage(result.msg)
                        }
                    } catch (e: Exception) {
                        // A failed request is recorded in the state as LOAD_FAILED, together with
                        // the exception message.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            errorType = ScreenErrorType.LOAD_FAILED,
                            error = e.message
                        )
                    } finally {
                        // Runs after both success and failure, so isLoading always ends false.
                        _uiState.value = _uiState.value.copy(isLoading = false)
                    }
                }
            }

            is UpdateInputPasswordAction -> {
                // Input longer than inputMaxLength is ignored and the previous sharePwd is kept,
                // yet validity is still recomputed. For example, with a max of 20, a 21-character
                // entry is dropped.
                if (_uiState.value.inputMaxLength >= action.password.length) {
                    _uiState.value = _uiState.value.copy(
                        sharePwd = action.password
                    )
                }
                // With a max of 20, lengths 2 to 19 are valid. A 20-character entry is stored but
                // marked invalid.
                val isValid =
                    _uiState.value.sharePwd.length >= 2 && _uiState.value.sharePwd.length < _uiState.value.inputMaxLength
                _uiState.value = _uiState.value.copy(
                    valueInput = isValid
                )
            }
        }
    }
}
