/*
 * Holds the download transfer screen's view model. It keeps the grouped download list and
 * pause-all flag in a StateFlow and turns user intents into events on the shared events flow. Page
 * start and pause events from that same flow control when the stats listener is registered with
 * DownloadTaskManager. On page start it also reloads the list and recomputes the pause-all flag.
 */
package app.download.ui

import androidx.lifecycle.viewModelScope
import app.download.DownloadTaskManager
import app.webview.MessageViewModel
import download.StartAllDownloadsEvent
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem
import com.cloud.sophon.android.models.enums.DownloadListGroupType
import com.cloud.sophon.android.models.enums.DownloadStatus
import debug.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import logging.LogTags

class TransferViewModel : MessageViewModel() {
    /**
     * Registered with DownloadTaskManager on PageOnStart and removed on PageOnPause, so stats
     * arrive only while the page is started.
     */
    val observer = DownloadTaskStatsListener(this)

    val mutableState = MutableStateFlow(TransferDownloadModel(true, emptyList()))
    val state: StateFlow<TransferDownloadModel> = mutableState

    /**
     * The same flow that init collects for page events, so intents and lifecycle events share one
     * stream.
     */
    internal val mutableEvents = events

    /**
     * Time of the last accepted pause-all click, used for a 1000 ms debounce; starting at 0 lets
     * the first click through.
     */
    private var lastActionTime: Long = 0
    private var clickCount: Int = 0
    var previewIndex: Int = 0

    // The failed count last reported by the stats listener.
    var pendingValue: Int = 0

    companion object {
        /**
         * isPauseAll becomes true only when the INCOMPLETE group has children, none IN_PROGRESS or
         * CHECKING, and every one is PAUSE, PENDING, FAILED or NETWORK; for example, [PAUSE,
         * FAILED] gives true and [PAUSE, IN_PROGRESS] gives false.
         */
        fun refreshPauseState(viewModel: TransferViewModel) {
            val state = viewModel.mutableState
            val group = state.value.showList.find { it.groupType == DownloadListGroupType.INCOMPLETE }
            // A missing or empty INCOMPLETE group means nothing to resume, so the flag is cleared.
            if (group == null || group.children.isEmpty()) {
                state.value = state.value.copy(isPauseAll = false)
                return
            }
            val children = group.children
            val hasDownloading = children.any { it.downloadStatus == DownloadStatus.IN_PROGRESS || it.downloadStatus == DownloadStatus.CHECKING }
            val isAllPausedOrPending = children.all {
                it.downloadStatus == DownloadStatus.PAUSE || it.downloadStatus == DownloadStatus.PENDING || it.downloadStatus == DownloadStatus.FAILED || it.downloadStatus == DownloadStatus.NETWORK
            }
            state.value = state.value.copy(isPauseAll = hasDownloading.not() && isAllPausedOrPending)
        }
    }

    fun loadData() {
        // The launched call emits ActionOpenSearch on the events flow.
        viewModelScope.launch { EmitSingletonLambda(this@TransferViewModel) }
    }

    init {
        viewModelScope.launch {
            LoadDownloadListCoroutine(this@TransferViewModel).run()
        }
        viewModelScope.launch {
            events.collect { event ->
                when (event) {
                    is PageOnStart -> {
                        // Removing before adding keeps the observer from being registered twice
                        // when PageOnStart arrives again.
                        DownloadTaskManager.removeListener(observer)
                        val downloadList = arrayListOf<TaskDownloadListViewItem>().apply {
                            state.value.showList.forEach { group -> group.children.forEach { item -> add(item) } }
                        }
                        DownloadTaskManager.addListener(observer)
                        LoadDownloadListCoroutine(this@TransferViewModel).run()
                        // Recomputes the pause-all flag from the current showList.
                        refreshPauseState(this@TransferViewModel)
                    }
                    is PageOnPause -> {
                        DownloadTaskManager.removeListener(observer)
                    }
                }
            }
        }
    }

    fun handleIntent(intent: TaskDownloadIntent) {
        when (intent) {
            OpenSearchPage -> viewModelScope.launch { mutableEvents.emit(ActionOpenSearch) }
            OpenVipPage -> viewModelScope.launch { mutableEvents.emit(ActionOpenVip) }
            PauseAllClick.INSTANCE -> {
                val timestamp = System.currentTimeMillis()
                // Clicks within 1000 ms of the last accepted one are dropped; with the last at
                // 5000, a click at 5800 is ignored and one at 6000 is accepted.
                if (timestamp - lastActionTime >= 1000) {
                    lastActionTime = timestamp
                    // "Pause all" while any runs; when all are paused the same button reads "Resume all".
                    if (!state.value.isPauseAll) {
                        viewModelScope.launch {
                            mutableEvents.emit(RefreshAfterEvent)
                            // Runs only after emit returns, that is, once collectors have taken
                            // RefreshAfterEvent, the pause-all event.
                            refreshPauseState(this@TransferViewModel)
                        }
                    } else {
                        // Starting downloads resets the preview position to the first item.
                        previewIndex = 0
                        viewModelScope.launch { mutableEvents.emit(StartAllDownloadsEvent) }
                    }
                }
            }
            CancelAllClick.INSTANCE -> viewModelScope.launch { EmitRefreshEventCoroutine(this@TransferViewModel).run() }
            ClearAllClick.INSTANCE -> viewModelScope.launch { EmitBackEventCoroutine(this@TransferViewModel).run() }
            is OnPauseClick -> viewModelScope.launch { mutableEvents.emit(DownloadItemDeleted(intent.item)) }
            is OnStartClick -> {
                previewIndex = 0
                viewModelScope.launch { mutableEvents.emit(OnResumeClick(intent.item)) }
            }
            is OnDeleteClick -> {
                val item = intent.item
                viewModelScope.launch { mutableEvents.emit(DownloadItemClicked(item)) }
            }
            is OnItemClick -> {
                val startTime = System.currentTimeMillis()
                clickCount++
                LogTags.of(this)
                DebugLog.log("onItemClick被调用 - 时间: $startTime, 次数: $clickCount")
                val showList = state.value.showList
                val downloadList = mutableListOf<TaskDownloadListViewItem>().apply {
                    showList.forEach { group -> addAll(group.children) }
                }
                val item = intent.item
                // Preview covers only items of the tapped item's file type; with [a.mp4, b.jpg,
                // c.mp4], tapping c gives [a, c] and index 1.
                val filteredList = downloadList.filter { it.fileExtensionType == item.fileExtensionType }
                val previewList = filteredList.map { PreviewListItem.fromTaskDownloadListViewItem(it) }
                val initialIndex = previewList.indexOfFirst { it.fileId == item.fileId }
                // Navigation needs a valid starting index, so a tapped item missing from the list
                // stops here without emitting.
                if (initialIndex < 0) {
                    LogTags.of(this).debug("Item not found in the filtered list, navigation aborted.")
                    return
                }
                val previewIntentItem = PreviewListIntentItem(initialIndex, item.fileExtensionType, previewList)
                viewModelScope.launch {
                    // Navigation is emitted one second after the tap.
                    delay(1000)
                    mutableEvents.emit(NavigateToPreviewActivity(previewIntentItem))
                }
            }
            is OnOpenFileItemClick -> {
                val item = intent.item
                viewModelScope.launch { mutableEvents.emit(DownloadItemLongClicked(item)) }
            }
        }
    }
}
