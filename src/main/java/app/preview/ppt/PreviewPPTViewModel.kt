/*
 * Drives the PPT preview screen: it holds a PreviewPPTModel in a state flow, sends lifecycle
 * events on a shared flow, and runs a once-a-second loop that hides the controls and title menu
 * about five seconds after creation. initWithIntent sets the current item, index and list from the
 * incoming intent item.
 */
package app.preview.ppt

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import com.cloud.sophon.android.android.models.enums.PreviewViewType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

class PreviewPPTViewModel: DirectoryViewModel() {

    /**
     * Starts in LOADING with the title menu and controls shown, no current item, and empty lists.
     */
    private val _uiState : MutableStateFlow<PreviewPPTModel> = MutableStateFlow(PreviewPPTModel(false,PreviewViewType.LOADING,true,true,null,"",0,"", emptyList(), pdfFragFileList = emptyList()))
    val publicUiState = _uiState

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped.
     */
    private val _eventFlow = MutableSharedFlow<PreviewEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    // 记录页面创建的时间戳
    private val createdAt = System.currentTimeMillis()

    // 最后一次活动的时间戳，-1 表示无
    private var lastActivityTime = -1L

    init {
        // Runs in viewModelScope, so it stops when the view model is cleared; checks fall near 1
        // s, 2 s, 3 s and so on, so hiding lands on the 5 s check.
        viewModelScope.launch {
            delay(1000L)
            while (true) {
                val currentTime = System.currentTimeMillis()

                // 检查是否应该隐藏 UI
                if (currentTime - createdAt >= 5000L) { // 5秒
                    _uiState.value.let { current ->
                        if (current.isControlVisible) {
                            _uiState.value = current.copy(isControlVisible = false)
                            // Reads the updated value so the next copy keeps isControlVisible
                            // false; the title menu hides only in FINISH or NORMAL.
                            if (_uiState.value.previewViewType== PreviewViewType.FINISH || _uiState.value.previewViewType== PreviewViewType.NORMAL) {
                                _uiState.value = _uiState.value.copy(isShowTitleMenu = false)
                            }
                            if (_uiState.value.currentItem!=null) {
                                hideOperationBar()
                            }
                        }
                    }
                }

                // 活动时间超过5秒则重置
                if (lastActivityTime > 0 && currentTime - lastActivityTime >= 5000L) { // 5秒
                    lastActivityTime = -1    // 重置标记
                }

                // 主循环每秒检查一次页面显示状态
                delay(1000L)
            }
        }
    }

    /**
     * Shows the item at the list's initial index; the converted pages come later.
     */
    fun initWithIntent(item: PreviewListIntentItem) {
        // initIndex must be a valid index into previewList, or this lookup throws.
        _uiState.value = _uiState.value.copy(
            currentItem = item.previewList[item.initIndex],
            currentIndex = item.initIndex,
            previewList = item.previewList,
        )
    }

    fun onResume() {
        CoroutineScope(Dispatchers.Main).launch {
            _eventFlow.emit(PreviewEvent.OnResume)
        }
    }

    fun onPause() {
        CoroutineScope(Dispatchers.Main).launch {
            _eventFlow.emit(PreviewEvent.OnResume)
        }
    }

}
