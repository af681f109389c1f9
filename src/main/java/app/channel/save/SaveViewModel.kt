package app.channel.save

import androidx.lifecycle.viewModelScope
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SaveViewModel : MessageViewModel() {
    // --- 可变状态 ---
    val mutableState = MutableStateFlow(
        SaveModel()
    )

    // --- 对外暴露状态 (只读) ---
    /** 对外暴露不可变的 StateFlow，用于在 Compose 中观察状态 */
    val uiState: StateFlow<SaveModel> = mutableState.asStateFlow()


    // --- 事件 ---
    // 使用 MutableSharedFlow 来定义事件，以便在 View 中进行响应
    val screenActions = MutableSharedFlow<SaveScreenAction>(extraBufferCapacity = 1)

    /** 对外暴露只读的 eventsFlow，用于响应一次性事件 */
    val screenActionFlow: SharedFlow<SaveScreenAction> = screenActions.asSharedFlow()

    /**
     * Shows the saved item of [item] and loads the detail of its first saved file.
     */
    fun initWithIntent(item: DirectoryIntentItem) {
        mutableState.value = mutableState.value.copy(
            item = item,
            fileName = item.fileName,
            directoryPath = item.directoryPath
        )
        if (item.highlightList.isNotEmpty()) {
            viewModelScope.launch { fileUploadCoroutine(item, this@SaveViewModel) }
        }
    }

    /**
     * The bottom button: a saved video is played, anything else is shown in its folder.
     */
    fun changePathDialogFileDetail() {
        viewModelScope.launch {
            if (mutableState.value.fileDetail?.fileExtensionType == FileExtensionType.VIDEO) {
                emitPreviewEventCoroutine(this@SaveViewModel)
            } else {
                mutableState.value.item?.let { emitDirectoryEventCoroutine(it, this@SaveViewModel) }
            }
        }
    }
}
