/*
 * Holds the unzip-transfer screen state in one StateFlow and sends one-shot navigation events on a
 * SharedFlow, both driven by onIntent. refreshList reloads page 1 and replaces the list.
 * OnLoadMore advances the page first, then loadMore appends that page or rolls the page back. Each
 * load starts only when neither isLoading nor isLoadingMore is set, and each stamps
 * lastActiveTime, which AutoRefreshCoroutine reads.
 */
package app.ui.screens

import app.data.model.DecompressListItem
import com.cloud.sophon.android.models.base.BasePageResult
import analytics.AnalyticsTracker
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.download.FileRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.views.DecompressListViewItem
import com.cloud.sophon.android.models.enums.DecompressStatus
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DecompressListRequestDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 传输解压视图模型
 * 管理传输解压屏幕的业务逻辑和状态
 */
@Suppress("DEPRECATION")
class TransferUnzipViewModel : ViewModel() {

    /**
     * Starts at page 1 with an empty list and isHaveMore true, so load-more is allowed before any
     * refresh has run.
     */
    private val _uiState = MutableStateFlow(
        TransferUnzipState(
            isLoading = false,
            isDataInitEnd = false,
            errorType = ScreenErrorType.NONE,
            isPauseAll = true,
            showList = emptyList(),
            page = 1,
            isHaveMore = true,
            isLoadingMore = false,
        ),
    )
    val state: StateFlow<TransferUnzipState> = _uiState

    private val _events = MutableSharedFlow<TransferUnzipEvent>()
    val events: SharedFlow<TransferUnzipEvent> = _events
    /**
     * These are mutable views of the same two flows, so outside code can write state or emit
     * events directly.
     */
    val uiState: MutableStateFlow<TransferUnzipState> get() = _uiState
    val sharedEvents: MutableSharedFlow<TransferUnzipEvent> get() = _events

    // 定时刷新相关状态
    var lastActiveTime: Long = 0L
    val inactiveTimeoutMillis = 10000L // 10秒无活动后刷新列表
    val refreshIntervalMillis = 1000L // 每1秒检查一次
    /**
     * Only the OnPauseAllClick debounce reads and writes this.
     */
    private var lastRefreshTime = 0L

    var isFirstLoad = true

    // 协程任务管理
    var autoRefreshJob: Job? = null

    /** The first-load flag and the refresh job under the names that the lifecycle observer uses. */
    var isFirst by ::isFirstLoad
    /**
     * Delegating to the property references makes these aliases: reading or writing isFirst or
     * loadJob reads or writes isFirstLoad or autoRefreshJob.
     */
    var loadJob by ::autoRefreshJob

    /** Refreshes the list whenever the screen stays idle (AutoRefreshCoroutine), until cancelled. */
    suspend fun autoRefresh() = kotlinx.coroutines.coroutineScope { AutoRefreshCoroutine(this@TransferUnzipViewModel) }

    // 无需初始化操作
    fun onInit() {}

    /** A failed page load keeps the list and shows the load-failed state. */
    fun handleFailure(response: Any?) {
        // The response argument is ignored. Only errorType changes, so showList and page keep
        // their values.
        _uiState.value = _uiState.value.copy(errorType = ScreenErrorType.LOAD_FAILED)
    }

    fun logError(operation: String, e: Exception) {
        Log.e("TransferUnzipViewModel", "$operation failed", e)
    }

    /**
     * Resume, per-item pause, start and delete intents are accepted here but change nothing.
     */
    fun onIntent(intent: TransferUnzipIntent) {
        when (intent) {
            OnResumeAll -> {}
            OnResumeClickIntent -> {}
            OnPauseAllClick -> {
                // 防抖1秒
                val currentTime = System.currentTimeMillis()
                // Example: taps at 0 ms and 600 ms toggle once. A tap at 1200 ms passes because
                // 1200 − 0 ≥ 1000, since rejected taps don't move the timestamp.
                if (currentTime - lastRefreshTime >= 1000) {
                    lastRefreshTime = currentTime
                    _uiState.value = _uiState.value.copy(isPauseAll = !_uiState.value.isPauseAll)
                }
            }

            is OnPauseClick, is OnStartClick, is OnDeleteClick -> {}

            // 已解压完成的文件，打开其目录
            is OnItemClick -> {
                // Only completed items with a non-empty decompression directory id navigate. The
                // built item has no stack id and an empty path.
                if (intent.item.decompressStatus == DecompressStatus.COMPLETED && intent.item.decompressDirectoryId.isNotEmpty()) {
                    val targetItem = DirectoryIntentItem(
                        stackId = null,
                        fileName = intent.item.fileName,
                        directoryPath = "",
                        directoryId = intent.item.decompressDirectoryId,
                    )
                    // Because the flow has no replay or buffer, emit waits for active collectors,
                    // and the event is lost if nothing is collecting. This Main-dispatcher scope
                    // is separate from viewModelScope.
                    CoroutineScope(Dispatchers.Main).launch {
                        _events.emit(NavigateToBrineVanListActivity(targetItem))
                    }
                }
            }

            OnLoadMore -> {
                // 分页加载
                val currentTime = System.currentTimeMillis()
                lastActiveTime = currentTime
                val currentModel = state.value
                // Example: after page 2 with total 45, isHaveMore is true (40 < 45), so page 3 is
                // requested. After that, 60 ≥ 45 stops further requests.
                if (!currentModel.isLoading && !currentModel.isLoadingMore && currentModel.isHaveMore) {
                    val nextPage = currentModel.page + 1
                    // The page and isLoadingMore are set before the launch, so a repeat OnLoadMore
                    // arriving meanwhile fails the guard above.
                    _uiState.value = currentModel.copy(isLoadingMore = true, page = nextPage)
                    viewModelScope.launch {
                        loadMore(nextPage, currentModel)
                    }
                }
            }

            OnRefresh -> refreshList()
        }
    }

    /**
     * model is the snapshot taken before the page advanced. Its list is the base the new page is
     * appended to, and its page is restored on failure.
     */
    private suspend fun loadMore(page: Int, model: TransferUnzipState) {
        try {
            val result = FileRepository.getDecompressList(
                DecompressListRequestDto(page, model.pageSize),
            )
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                // With a null payload, nothing is appended and the advanced page is kept.
                val pageResult = result.data as BasePageResult<DecompressListItem>?
                if (pageResult != null) {
                    val moreList = DecompressListViewItem.fromBasePageResult(pageResult)
                    _uiState.value = _uiState.value.copy(
                        showList = model.showList + moreList,
                        isHaveMore = page * model.pageSize < pageResult.total,
                    )
                }
            } else {
                // 加载失败，恢复页码
                _uiState.value = _uiState.value.copy(page = model.page)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception restores the previous page, the same as a failure code, so that
            // page is requested again next time.
            _uiState.value = _uiState.value.copy(page = model.page)
        } finally {
            // Runs on every outcome, which reopens the guards in OnLoadMore and refreshList.
            _uiState.value = _uiState.value.copy(isLoadingMore = false)
        }
    }

    /**
     * Resets to page 1 and replaces the whole list. Also called by the auto-refresh loop, and does
     * nothing while a refresh or a page load is running.
     */
    fun refreshList() {
        // 记录最后活动时间
        lastActiveTime = System.currentTimeMillis()

        // 只在不加载时触发
        if (_uiState.value.isLoading || _uiState.value.isLoadingMore) return

        // 更新状态为加载中
        _uiState.value = _uiState.value.copy(
            isLoading = true,
            errorType = ScreenErrorType.NONE,
            page = 1,
            isHaveMore = true,
        )

        // 启动协程加载数据
        viewModelScope.launch {
            // The request reads page inside the coroutine. It is still 1 here, because OnLoadMore
            // is refused while isLoading is true.
            try {
                // 调用repository加载数据
                val result = FileRepository.getDecompressList(
                    DecompressListRequestDto(_uiState.value.page, 20),
                )
                when (ResponseCode.fromCode(result.code)) {
                    ResponseCode.SUCCESS -> {
                        // A null payload on success leaves the old list and isDataInitEnd
                        // unchanged and logs no analytics event.
                        val pageResult = result.data as BasePageResult<DecompressListItem>?
                        if (pageResult != null) {
                            val initList = DecompressListViewItem.fromBasePageResult(pageResult)
                            // Example: a total of 15 gives 20 < 15, which is false, so load-more
                            // stops. A total of 21 allows page 2.
                            val isHaveMore = _uiState.value.page * 20 < pageResult.total

                            // 更新UI状态
                            _uiState.value = _uiState.value.copy(
                                isDataInitEnd = true,
                                showList = initList,
                                isHaveMore = isHaveMore,
                            )

                            // 埋点：仅在加载成功后
                            if (initList.isEmpty()) {
                                AnalyticsTracker.logEvent("no_show_unzip_page_file", mapOf("content" to ""))
                            } else {
                                AnalyticsTracker.logEvent("show_unzip_page_file", mapOf("content" to ""))
                            }
                        }
                    }
                    else -> {
                        // Failure，更新状态为错误
                        _uiState.value = _uiState.value.copy(
                            errorType = ScreenErrorType.LOAD_FAILED,
                        )
                    }
                }
            } catch (e: Exception) {
                // Exceptions and non-success codes both set LOAD_FAILED but keep the current list.
                e.printStackTrace()
                // 异常处理，更新状态为错误
                _uiState.value = _uiState.value.copy(
                    errorType = ScreenErrorType.LOAD_FAILED,
                )
            } finally {
                // 无论成功失败，都更新加载状态为false
                _uiState.value = _uiState.value.copy(isLoading = false)
            }
        }
    }
}
