package app.galtefen

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.directory3.DirectoryViewModel
import app.directory3.UpdateCreateFolderDialogVisible
import app.log.JsonLogger
import app.log.LogTags
import app.logging.logTag
import app.ui.compose.AppUtils
import app.download.HomeBannerRepository
import app.download.UserRepository
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps the listing in its own state flow and mirrors the current selection into directoryUiState,
 * so hasSelectedItems and selectDirectoryItems always change together.
 */
class DirectoryListViewModel : DirectoryViewModel() {
    private val state = MutableStateFlow(GalteFenListModel())
    val uiState: StateFlow<GalteFenListModel> =
        state.asStateFlow()
    /**
     * A MutableSharedFlow with no replay or buffer: an event emitted while nothing collects is
     * dropped, not queued.
     */
    val events = MutableSharedFlow<NavigationEvent>()
    val eventFlow = events.asSharedFlow()

    /**
     * Holds the last accepted request so refresh and RefreshIntent reload the same directory.
     */
    var request: DirectoryListRequestDto? = null
    var intentItem:DirectoryIntentItem? = null

    override fun openDirectory(item: DirectoryIntentItem) {
        loadDirectory(
            DirectoryListRequestDto(
                directoryId = item.directoryId,
                directoryName = item.fileName,
                directoryPath = item.directoryPath,
                sort = null
            )
        )
    }

    /**
     * Passes the stored request, which may still be null if nothing has loaded yet.
     */
    override fun refresh() {
        loadDirectory(
            request
        )
    }

    /**
     * All items change in one state write, then the selection fields are recomputed from the
     * result.
     */
    override fun clearSelection() {
        state.value = state.value.copy(
            directoryItems = state.value.directoryItems.map { item ->
                item.copy(isSelected = false)
            }
        )
        updateSelectionState()
    }

    override fun selectAll() {
        state.value = state.value.copy(
            directoryItems = state.value.directoryItems.map { item ->
                item.copy(isSelected = true)
            }
        )
        updateSelectionState()
    }

    /**
     * When no user is signed in, only errorType is set. The stored request stays as it was, so a
     * later refresh does not reuse this one.
     */
    fun loadDirectory(request: DirectoryListRequestDto?) {
        if (UserRepository.currentUser == null) {
            state.value = state.value
                .copy(errorType = ScreenErrorType.NOT_LOGGED_IN)
            return
        }
        this.request = request
        viewModelScope.launch {
            DirectoryListLoader(this@DirectoryListViewModel, request)
        }
    }

    fun handleIntent(intent: AppUtils) {
        when (intent) {
            is RefreshIntent -> {
                loadDirectory(this.request)
            }

            is OnItemSelectedChange -> {
                // Every item whose fileId matches is updated, so duplicate ids toggle together.
                state.value = state.value.copy(
                    directoryItems = state.value.directoryItems.map { folder ->
                        if (folder.fileId == intent.item.fileId) {
                            folder.copy(isSelected = intent.isSelected)
                        } else {
                            folder
                        }
                    }
                )
                updateSelectionState()
            }

            is OnItemClick -> {
                val item = intent.item
                if (!item.isDirectory) {
                    // The preview set is only the non-directory items sharing the clicked file's
                    // extension type. The index must be taken within this filtered list. For
                    // example, in [dir, a.pdf, b.jpg, c.pdf], clicking c.pdf gives [a.pdf, c.pdf]
                    // and index 1.
                    val items = state.value.directoryItems.filter { item_ ->
                        !item_.isDirectory && item_.fileExtensionType == item.fileExtensionType

                    }.map { PreviewListItem.fromDirectoryListViewItem(it) }
                    val index = items.indexOfFirst { it.fileId == item.fileId }
                    if (index < 0) {
                        // Item not found in the filtered list, navigation aborted.
                        logTag()
                        return
                    }

                    val listIntent =
                        PreviewListIntentItem(
                            index,
                            item.fileExtensionType,
                            items
                        )
                    // Runs on the main dispatcher so the navigation event can be emitted from this
                    // non-suspending handler.
                    CoroutineScope(Dispatchers.Main).launch {
                        events.emit(NavigateToPreviewActivity(listIntent))
                    }
                } else {
                    // For a directory, its fileId becomes the directoryId of the new request.
                    loadDirectory(
                        DirectoryListRequestDto(
                            directoryId = item.fileId,
                            directoryName = item.fileName,
                            directoryPath = item.directoryPath,
                            sort = null
                        )
                    )
                }
            }

            is OnDirectoryStackClick ->
                loadDirectory(
                    DirectoryListRequestDto(
                        directoryId = intent.item.directoryId,
                        directoryName = intent.item.fileName,
                        directoryPath = intent.item.directoryPath,
                        sort = intent.item.stackId
                    )
                )

            SelectDirectoryIntent -> {
                val selectedItems = state.value.directoryItems.filter { it.isSelected }
                // The selection and COPY_LINK are written before shareSelectedItems runs, so both
                // are in place when that call starts.
                directoryUiState.value = directoryUiState.value.copy(
                    selectDirectoryItems = selectedItems,
                    pdfExportMethod = PdfExportMethod.COPY_LINK
                )
                shareSelectedItems()
            }

            ClearIntent -> {
                handleDirectoryIntent(UpdateCreateFolderDialogVisible(true))
            }

            OpenPreviewIntent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    events.emit(OpenPreviewActivity())
                }
            }

            OnBackIntent -> {
                val stack = state.value.directoryStack
                // With one entry or an empty stack there is no parent, so back closes the screen
                // instead. For example, the stack [root, A, B] loads A.
                if (stack.size > 1) {
                    // Parent directory is the second-to-last stack entry
                    val item = stack[stack.size - 2]
                    loadDirectory(
                        DirectoryListRequestDto(
                            directoryId = item.directoryId,
                            directoryName = item.fileName,
                            directoryPath = item.directoryPath,
                            sort = item.stackId
                        )
                    )
                } else
                    CoroutineScope(Dispatchers.Main).launch {
                        events.emit(CloseDirectoryActivity())
                    }
            }
        }
    }

    /**
     * Called after every selection change. It also hides both operation dialogs and logs the
     * click_more event each time.
     */
    fun updateSelectionState() {
        val selectedItems = state.value.directoryItems.filter { it.isSelected }
        state.value = state.value.copy(
            hasSelectedItems = selectedItems.isNotEmpty()
        )
        AnalyticsTracker.logEvent("click_more", mapOf("content" to ""))
        directoryUiState.value = directoryUiState.value.copy(
            isShowDirectoryOperationDialog = false,
            isShowDirectoryOperationDialogTop = false,
            selectDirectoryItems = selectedItems
        )
    }

    /**
     * The base handling always runs first. The banner fetch and navigation happen only when type
     * is non-empty.
     */
    override fun onShareSuccess(item: ShareOperationItem, message: String) {
        super.onShareSuccess(item, message)
        LogTags.logTag()
        JsonLogger.logVerbose("当前是分享链接成功:" + item + "  " + message)
        if (state.value.type.isEmpty()) return
        viewModelScope.launch {
            try {
                val bannerResponse =
                    HomeBannerRepository.fetchBannerListByKey("5")
                // Only a SUCCESS code leads to the launcher. Any other code shows msg and records
                // the failure.
                if (ResponseCode.fromCode(bannerResponse.code) == ResponseCode.SUCCESS) {
                    val bundle = Bundle().apply {
                        putBoolean("share_files_task_completed", true)
                    }
                    viewModelScope.launch {
                        events.emit(NavigateToLauncherActivity(bundle))
                    }
                } else {
                    showError(bannerResponse.msg)
                    AnalyticsTracker.logEvent(
                        "task_share_reward_fail",
                        mapOf("content" to bannerResponse.msg)
                    )
                }
            } catch (e: Exception) {
                logError(e.message.toString(), e)
                AnalyticsTracker.logEvent(
                    "task_share_reward_fail",
                    mapOf("content" to e.message.toString())
                )
            }
        }
    }

}
