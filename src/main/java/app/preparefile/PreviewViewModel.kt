package app.preparefile

import androidx.lifecycle.viewModelScope
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto
import eo.ViewIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.download.SingleFileDownloadManager
import app.data.model.DownloadListItem
import app.webview.MessageViewModel

class PreviewViewModel : MessageViewModel()  {
    private var currentItem: PreviewListIntentItem? = null

    private val mutableUiState = MutableStateFlow(PrepareFileModel(false, "", 0.0f, ScreenErrorType.NONE))
    val uiState = mutableUiState

    private val mutableEvents = MutableSharedFlow<NavigateToTargetActivity>()
    val events = mutableEvents.asSharedFlow()

    /**
     * The handler's target is this view model, which is what lets its onDownload cast back here.
     */
    private val downloadCallbacks = AdCallbackHandler(this)

    /**
     * load item
     */
    fun loadItem(item: PreviewListIntentItem) {
        // Throws IndexOutOfBoundsException if initIndex is outside previewList.
        val currentItem = item.previewList[item.initIndex]

        this.currentItem = item

        // The fileId must be set first, because beginVerification reads it from uiState.
        mutableUiState.value = mutableUiState.value.copy(
            fileId = currentItem.fileId
        )

        beginVerification()
    }

    /**
     * handle intent
     */
    fun handleIntent(intent: ViewIntent) {
        when (intent) {
            is OnDownloadEvent -> {
                val item = intent.item
                mutableUiState.value = mutableUiState.value.copy(
                    progress = item.progress
                )
            }

            is OnDownloadEndEvent -> {
                val item = intent.item
                if (item.downloadStatus == DownloadStatus.COMPLETED) {
                    item.updatePreviewItemResult()
                } else {
                    // Any end status other than COMPLETED shows the load-failed screen.
                    mutableUiState.value = mutableUiState.value.copy(
                        errorType = ScreenErrorType.LOAD_FAILED
                    )
                }
            }

            PrepareFileEvent -> {
                viewModelScope.launch {
                    try {
                        // Failures while clearing the cache are only printed, never shown to the
                        // user.
                        SingleFileDownloadManager.clearDataCache()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            SendCodeIntent -> {
                beginVerification()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Marks the current preview item as downloaded and opens the preview with the updated list.
     */
    private fun DownloadListItem.updatePreviewItemResult() {
        val current = currentItem ?: return
        val updatedItem = current.previewList[current.initIndex].copy(
            localFilePath = this.localFilePath,
            localFileCoverPath = this.localFileCoverPath,
            isLocalFileExists = true,
        )
        val previewList = currentItem?.updatePreviewItemPreviewList(item = updatedItem) ?: return
        val intentItem = currentItem ?: return

        PreviewListIntentItem(
            initIndex = intentItem.initIndex,
            fileExtensionType = intentItem.fileExtensionType,
            previewList = previewList,
            pdfOperationType = intentItem.pdfOperationType
        ).navigateToTargetActivity()
    }

    /**
     * update preview item preview list
     */
    private fun PreviewListIntentItem.updatePreviewItemPreviewList(
        item: PreviewListItem
    ): List<PreviewListItem> {
        // Only the entry at initIndex is replaced. For example, [a, b, c] with initIndex 1 becomes
        // [a, updated, c]. If currentItem is null, no index matches and the list is copied
        // unchanged.
        return this.previewList.mapIndexed { index, previewListItem ->
            if (index == currentItem?.initIndex) {
                item
            } else {
                previewListItem
            }
        }
    }

    /**
     * navigate to target activity
     */
    private fun PreviewListIntentItem.navigateToTargetActivity() {
        // MutableSharedFlow has no replay here, so an emit with no collector is dropped.
        CoroutineScope(Dispatchers.Main).launch {
            mutableEvents.emit(
                NavigateToTargetActivity(intentItem = this@navigateToTargetActivity)
            )
        }
    }

    /**
     * begin verification
     */
    private fun beginVerification() {

        // Clears any earlier error so that a retry starts from the loading state.
        mutableUiState.value = mutableUiState.value.copy(
            isLoading = true,
            errorType = ScreenErrorType.NONE
        )

        viewModelScope.launch {
            try {
                val data = AddToDownloadItemDto(
                    fileId = uiState.value.fileId,
                    fileName = "",
                    folderId = 0L
                )

                SingleFileDownloadManager.startDownload(
                    item = data,
                    listener = downloadCallbacks
                )
            } catch (e: Exception) {
                e.printStackTrace()
                postError(tag = "Verification Send", error = e)
            } finally {
                // Runs whether startDownload returns or throws, so loading never stays on.
                mutableUiState.value = mutableUiState.value.copy(
                    isLoading = false
                )
            }
        }

    }
}
