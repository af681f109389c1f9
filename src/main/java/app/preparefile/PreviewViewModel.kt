/*
 * Prepares one file for preview: loadItem stores the item and starts downloading the entry at
 * initIndex, and uiState carries loading, file id, progress and error. handleIntent takes download
 * progress, download end, cancel and retry. When a download completes, the entry is rebuilt with
 * its local paths and a navigation event carrying the updated list is emitted.
 */
package app.preparefile

import androidx.lifecycle.viewModelScope
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mvi.UiIntent
import app.download.SingleFileDownloadManager
import app.data.model.DownloadListItem
import app.webview.MessageViewModel

class PreviewViewModel : MessageViewModel()  {
    /**
     * Set by loadItem; while null, a completed download is ignored.
     */
    private var currentItem: PreviewListIntentItem? = null

    private val mutableUiState = MutableStateFlow(PrepareFileModel(false, "", 0.0f, ScreenErrorType.NONE))
    /**
     * Same flow object as mutableUiState, so any write through it shows in both.
     */
    val uiState = mutableUiState


    /**
     * load item
     */
    fun loadItem(item: PreviewListIntentItem) {
        // initIndex must be a valid index into previewList, or this throws
        // IndexOutOfBoundsException.
        val currentItem = item.previewList[item.initIndex]

        this.currentItem = item

        // Only fileId changes; beginVerification() later reads it to build the download request.
        mutableUiState.value = mutableUiState.value.copy(
            fileId = currentItem.fileId
        )

        beginVerification()
    }

    /**
     * handle intent
     */
    fun handleIntent(intent: UiIntent) {
        // Any intent not listed below throws NoWhenBranchMatchedException.
        when (intent) {
            is OnDownload -> {
                val item = intent.item
                mutableUiState.value = mutableUiState.value.copy(
                    progress = item.progress
                )
            }

            is OnDownloadEnd -> {
                val item = intent.item
                // Every status other than COMPLETED is shown as LOAD_FAILED.
                if (item.downloadStatus == DownloadStatus.COMPLETED) {
                    item.updatePreviewItemResult()
                } else {
                    mutableUiState.value = mutableUiState.value.copy(
                        errorType = ScreenErrorType.LOAD_FAILED
                    )
                }
            }

            // Errors while clearing the cache are printed and swallowed, and uiState is left as it
            // was.
            PrepareFileEvent.Cancel -> {
                viewModelScope.launch {
                    try {
                        SingleFileDownloadManager.clearCacheAndEmit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // A retry downloads the fileId already in uiState again.
            PrepareFileEvent.Retry -> {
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
        // For example, with three entries and initIndex 1, only entry 1 gets the local paths and
        // isLocalFileExists = true.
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
        // Compares against the initIndex of currentItem rather than the receiver's; both are the
        // same object in the call above.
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
        // A new Main-thread scope is created on each call, not viewModelScope, so the emit still
        // runs after the view model is cleared.
        CoroutineScope(Dispatchers.Main).launch {
            events.emit(
                NavigateToTargetActivity(item = this@navigateToTargetActivity)
            )
        }
    }

    /**
     * begin verification
     */
    private fun beginVerification() {

        // Clears any earlier error so that a retry hides the failure screen while loading.
        mutableUiState.value = mutableUiState.value.copy(
            isLoading = true,
            errorType = ScreenErrorType.NONE
        )

        viewModelScope.launch {
            try {
                // Only fileId is known here; the name and size are sent as an empty string and 0.
                val data = AddToDownloadItemDto(
                    fileId = uiState.value.fileId,
                    fileName = "",
                    fileSize = 0L
                )

                SingleFileDownloadManager.startDownload(
                    item = data,
                    adCallback = this@PreviewViewModel
                )
            } catch (e: Exception) {
                e.printStackTrace()
                postError("Verification Send", e)
            } finally {
                // Runs on success and on failure, so the loading indicator is always turned off
                // once startDownload returns or throws.
                mutableUiState.value = mutableUiState.value.copy(
                    isLoading = false
                )
            }
        }

    }
}
