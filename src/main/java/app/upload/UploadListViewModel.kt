/*
 * Holds the upload-list screen state as a TransferUploadModel in uiState and turns screen intents
 * into coroutine work and events. On creation it registers uploadObserver with UploadManager,
 * loads local groups through UploadManager into showList, and about two seconds later runs
 * LoadCrawlerTasksLambda. Remote crawler tasks become UploadListItem values in mapCrawlerTasks,
 * and buildGroups merges them with local items into at most one incomplete group and one complete
 * group. The observe collector picks up changes to uiState and recomputes isPauseAll through
 * updateRunningStatus while pageCount is positive. handleIntent dispatches on MelmeLorAction
 * subtypes, and its start, pause and toggle paths share pageCount and currentItem with that
 * collector.
 */
package app.upload

import androidx.lifecycle.viewModelScope
import app.compose.MelmeLorAction
import app.data.model.UploadListGroup
import app.data.model.UploadListItem
import app.download.UploadManager
import upload.PauseUploadItem
import app.log.JsonLogger
import app.log.logTagFor
import app.nav.base.CommonUtils
import u.ApiHosts
import app.webview.MessageViewModel
import app.download.UserRepository
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.TaskUploadListViewGroup
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.UploadListGroupType
import com.cloud.sophon.android.models.enums.UploadStatus
import com.cloud.sophon.android.models.requests.CrawlerTasksStatRequest
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadListViewModel : MessageViewModel() {

    /**
     * Single source of screen state, and every update replaces the whole TransferUploadModel via
     * copy. The view model also collects this flow in observe, so writes here feed back into that
     * collector.
     */
    val uiState = MutableStateFlow(TransferUploadModel())

    /**
     * Same flow object as uiState under a second name, so assigning through either one changes
     * both.
     */
    val state: MutableStateFlow<TransferUploadModel> = uiState

    /**
     * No replay or buffer, so an event emitted while nothing collects eventFlow is dropped. The
     * upload events go out on the base events flow, which the transfer screen collects.
     */
    val eventFlow = events

    /**
     * Last item the user started, or paused while it was local; it is set in the OnStartClick path
     * and the local OnPauseClick path and is never cleared here.
     */
    var currentItem: TaskUploadListViewItem? = null
    /**
     * Reset to zero by observe when pageCount is zero and by clearCache; nothing in this class
     * increments it.
     */
    var retryCount = 0
    /**
     * Incremented by loadTaskListFromDb and reset to zero by the start path and the pause-all
     * path; while it is zero, observe skips updateRunningStatus, so list changes do not recompute
     * isPauseAll.
     */
    var pageCount = 0
    /**
     * Time in milliseconds of the last accepted OnRefreshItems; it starts at 0, so the first tap
     * always passes the one-second check.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Registered with UploadManager in init and removed in onCleared, and the same instance is
     * passed to both calls.
     */
    val uploadObserver = UploadStatusCallback(this, 0)
    /**
     * Cancelled and set to null in onCleared; nothing in this class assigns it.
     */
    var loadJob: Job? = null

    // 存储未完成的爬虫任务ID，用于快速查找
    val crawlerTaskIds = mutableSetOf<String>()

    /**
     * Starts three independent coroutines on viewModelScope: listener registration followed by
     * state collection, the local list load, and the delayed crawler-task load. Collecting a
     * StateFlow never completes, so the first coroutine lives until the scope is cancelled.
     */
    init {
        viewModelScope.launch {
            // 监听实时分块数据更新
            UploadManager.addListener(uploadObserver)

            // 监听文件列表全量变更
            uiState.observe()
        }

        viewModelScope.launch { loadTaskListFromDb() }

        viewModelScope.launch {
            // The two delays add up to twice REFRESH_INTERVAL_MS, so LoadCrawlerTasksLambda runs
            // about 2000 ms after this coroutine starts.
            delay(REFRESH_INTERVAL_MS)
            delay(REFRESH_INTERVAL_MS)
            LoadCrawlerTasksLambda(this@UploadListViewModel, this)()
        }
    }

    /**
     * Runs for every value uiState holds, including the current value at subscription;
     * collectLatest cancels an unfinished block when a newer value arrives. The block writes
     * model.showList back on Main and then, depending on pageCount, either recomputes isPauseAll
     * or resets retryCount.
     */
    private suspend fun StateFlow<TransferUploadModel>.observe() = collectLatest { model ->
        // 回到主线程赋值
        withContext(Dispatchers.Main) {
            uiState.value = uiState.value.copy(showList = model.showList)
            // pageCount is 0 after OnStartClick or the pause-all branch of OnRefreshItems, which
            // suspends status recomputation; after loadTaskListFromDb it is at least 1.
            if (pageCount > 0)
                updateRunningStatus()
            else
                retryCount = 0
        }
    }

    /**
     * Loads local groups through UploadManager and converts them with
     * TaskUploadListViewGroup.fromUploadListGroupList, then on Main replaces showList and
     * recomputes isPauseAll. The pageCount increment comes first, so the observe collector sees a
     * positive count.
     */
    private suspend fun loadTaskListFromDb() {
        pageCount++

        // 加载本地任务
        val localGroupsDeferred = viewModelScope.async { UploadManager.loadUploadList() }
        val dbGroups = localGroupsDeferred.await()

        // 切回主线程执行StateFlow赋值，避免线程安全问题
        withContext(Dispatchers.Main) {
            uiState.value = uiState.value.copy(showList = TaskUploadListViewGroup.fromUploadListGroupList(dbGroups))

            logTagFor(this@UploadListViewModel).i("加载前页：" + pageCount)

            // 更新运行状态
            updateRunningStatus()
        }
    }

    /**
     * 合并本地分组任务和远程爬虫任务，并按上传状态重新分组
     */
    fun buildGroups(
        roomEntities: List<UploadListGroup>, // 本地数据库获取的列表
        remoteEntities: List<UploadListItem> // 远程接口获取的列表
    ): List<UploadListGroup> {
        // Keys keep the sources apart: a local item with localId 5 becomes LOCAL_5, one with
        // localId 0 and taskId abc becomes UPLOAD_abc, and a remote task abc becomes CRAWLER_abc,
        // so both copies of abc survive. A repeated key overwrites the earlier value but keeps its
        // first insertion position, because mutableMapOf preserves insertion order.
        val mergedMap = mutableMapOf<String, UploadListItem>()

        // 1. 处理所有本地分组中的任务
        roomEntities.flatMap { group -> group.children }.forEach { entity ->
            val key = when (entity.localId > 0) {
                // 本地任务使用稳定ID
                true -> "LOCAL_${entity.localId}"
                // 没有本地ID的任务使用 taskId
                false -> "UPLOAD_" + entity.taskId // 给 TaskID 增加前缀防止碰撞
            }
            // Assigns a new header map on the entity that was passed in, so the caller's objects
            // change as a side effect; an existing flag value is left as it is.
            if (!entity.fileUrlHeaders.containsKey("isLocalUploadTask"))
                entity.fileUrlHeaders = entity.fileUrlHeaders.toMutableMap().apply { put("isLocalUploadTask", "true") }
            mergedMap[key] = entity
        }
        // 2. 处理远程接口返回的任务
        remoteEntities.forEach { fileInfoEntity ->
            val taskId = fileInfoEntity.taskId
            // 远程 ID 使用 taskId 作为唯一标识 key
            val key = "CRAWLER_$taskId"
            if (!fileInfoEntity.fileUrlHeaders.containsKey("isRemoteCrawlerTask"))
                fileInfoEntity.fileUrlHeaders =
                    fileInfoEntity.fileUrlHeaders.toMutableMap().apply { put("isRemoteCrawlerTask", "true") }
            // Two remote tasks with the same taskId collapse into one entry, and the later one
            // wins.
            mergedMap[key] = fileInfoEntity
        }

        // 3. 统一按状态重新分组
        return listOfNotNull(
            mergedMap.values.filter { it.uploadStatus != UploadStatus.COMPLETED }.let {
                // Output order is fixed: the INCOMPLETE group comes first, then COMPLETE, and each
                // lists local items before remote ones. An empty side yields null and
                // listOfNotNull drops it, so empty inputs give an empty list.
                if (it.isNotEmpty()) {
                    UploadListGroup(
                        count = it.size.toLong(),
                        groupType = UploadListGroupType.INCOMPLETE,
                        children = ArrayList(it)
                    )
                } else null
            },
            mergedMap.values.filter { it.uploadStatus == UploadStatus.COMPLETED }.let {
                if (it.isNotEmpty()) {
                    UploadListGroup(
                        count = it.size.toLong(),
                        groupType = UploadListGroupType.COMPLETE,
                        children = ArrayList(it)
                    )
                } else null
            }
        )
    }

    /**
     * The steps run in this order: reset state, cancel loadJob, unregister uploadObserver, then
     * clear crawlerTaskIds.
     */
    override fun onCleared() {
        clearCache()
        // 取消加载任务
        loadJob?.cancel()
        loadJob = null
        // 移除上传监听
        UploadManager.removeListener(uploadObserver)
        // 清理缓存数据
        crawlerTaskIds.clear()
    }

    /**
     * 清理任务数据
     */
    private fun clearCache() {
        viewModelScope.launch {
            retryCount = 0
            uiState.value = TransferUploadModel()
            crawlerTaskIds.clear()
        }
    }

    /**
     * 将CrawlerTask列表转换为UploadFileEntity列表，转换失败的任务会被跳过
     */
    fun mapCrawlerTasks(tasks: List<CrawlerTasksStatRequest.CrawlerTask>): List<UploadListItem> {
        // Each task becomes one UploadListItem. Any exception while building an item drops just
        // that task, so the result can be shorter than the input but keeps its order.
        return tasks.mapNotNull { task ->
            try {
                // 安全解析文件大小
                val fileSize = task.filesize.toLongOrNull() ?: 0L

                // 安全解析进度（将百分数转换为实际字节数）
                val progressNum = task.progress.toFloatOrNull() ?: 0f
                // progress is a percentage: filesize 1000 with progress 25 gives 250 uploaded
                // bytes and a progress value of 0.25. An unparseable or zero filesize gives 0
                // bytes, while progress still comes from the percent string.
                val uploadedBytes = if (fileSize > 0) (fileSize * progressNum / 100).toLong() else 0L

                UploadListItem(
                    // 核心标识
                    localId = task.taskId.hashCode().toLong(),
                    taskId = task.taskId,
                    fileId = task.fileId.ifEmpty { "" },
                    fileName = task.title.ifEmpty { task.taskId },
                    localFilePath = "",

                    // 文件大小与进度
                    contentLength = fileSize,
                    bytesSentTotal = uploadedBytes,

                    // 状态
                    uploadStatus = when (task.taskStatus) {
                        1, 11 -> UploadStatus.IN_PROGRESS
                        21 -> UploadStatus.COMPLETED
                        101 -> UploadStatus.FAILED
                        else -> UploadStatus.PENDING
                    },

                    // 文件信息
                    fileExtensionType = FileExtensionType.VIDEO,
                    // 仅已完成的任务提供文件地址
                    filePreviewUrl = if (task.taskStatus == 21) task.url else "",
                    url = task.url,

                    // 速度与时间
                    bytesPerSecond = task.downloadSpeed.toLong(),
                    createdTime = task.createTime.toLongOrNull() ?: System.currentTimeMillis(),

                    // 转换后百分比
                    progress = progressNum / 100,

                    // 格式化字段
                    formattedSpeed = CommonUtils.formatBytes(task.downloadSpeed.toLong()),
                    formattedContentLength = CommonUtils.formatBytes(fileSize),
                    formattedBytesSentTotal = CommonUtils.formatBytes(uploadedBytes),

                    // 标记为远程爬虫任务
                    fileUrlHeaders = mapOf(
                        "isRemoteCrawlerTask" to "true"
                    ),
                )
            } catch (e: Exception) {
                // 转换失败的任务直接跳过
                null
            }
        }
    }

    /**
     * 记录未完成的爬虫任务ID
     */
    fun updateCrawlerTaskIds(tasks: List<CrawlerTasksStatRequest.CrawlerTask>) {
        crawlerTaskIds.clear()
        // Status 21 is the code mapCrawlerTasks maps to COMPLETED, so the set holds the ids of
        // tasks mapped to any other status. The set is replaced, not merged, and duplicate ids
        // collapse.
        crawlerTaskIds.addAll(tasks.filter { it.taskStatus != 21 }.map { it.taskId })
    }

    /**
     * 判断是否为远程爬虫任务
     */
    fun isRemoteCrawlerTask(item: TaskUploadListViewItem): Boolean {
        return item.fileUrlHeaders.containsKey("isRemoteCrawlerTask")
    }

    /**
     * 从列表项移除，如果分组为空则不显示
     */
    fun removeItemFromGroups(item: TaskUploadListViewItem): List<TaskUploadListViewGroup> {
        // Keys here use local_ and task_ prefixes, not the buildGroups prefixes. An item with
        // localId 0 or below is matched by taskId, so other such items sharing that taskId go as
        // well. The result is returned, not written to uiState, and emptied groups are dropped:
        // removing c from INCOMPLETE(a,b) and COMPLETE(c) leaves only INCOMPLETE(a,b).
        val itemId = if (item.localId > 0) "local_${item.localId}" else "task_${item.taskId}"
        val currentGroups = uiState.value.showList

        return currentGroups.mapNotNull { group ->
            val filteredItems = group.children.filterNot {
                val id = if (it.localId > 0) "local_${it.localId}" else "task_${it.taskId}"
                id == itemId
            }
            if (filteredItems.isNotEmpty()) {
                // copy keeps the group's other fields and replaces only count and children.
                group.copy(
                    count = filteredItems.size.toLong(),
                    children = filteredItems
                )
            } else {
                null
            }
        }
    }

    /**
     * 批量从列表项移除，如果分组为空则不显示
     */
    fun excludeItemsFromGroups(items: List<TaskUploadListViewItem>): List<TaskUploadListViewGroup> {
        val currentGroups = uiState.value.showList
        val itemIds = items.map { if (it.localId > 0) "local_${it.localId}" else "task_${it.taskId}" }.toSet()

        return currentGroups.mapNotNull { group ->
            val filteredItems = group.children.filterNot {
                val id = if (it.localId > 0) "local_${it.localId}" else "task_${it.taskId}"
                id in itemIds
            }
            if (filteredItems.isNotEmpty()) {
                // A fresh group is built instead of a copy, so isUpload is set to false whatever
                // the original held.
                TaskUploadListViewGroup(
                    isUpload = false,
                    count = filteredItems.size.toLong(),
                    groupType = group.groupType,
                    children = filteredItems
                )
            } else {
                null
            }
        }
    }

    fun updateRunningStatus() {
        val currentState = uiState.value
        // Only the first INCOMPLETE group is checked, and COMPLETE items never affect the flag; a
        // missing or empty incomplete group resets isPauseAll to false.
        val incompleteList = currentState.showList.firstOrNull { it.groupType == UploadListGroupType.INCOMPLETE }
        if (incompleteList == null || incompleteList.children.isEmpty()) {
            uiState.value = currentState.copy(isPauseAll = false)
            return
        }
        val incomplete = incompleteList.children

        // 是否存在正在执行的任务
        val isRunning = incomplete.any { item ->
            item.uploadStatus == UploadStatus.IN_PROGRESS
                    || item.uploadStatus == UploadStatus.CHECKING
                    || item.uploadStatus == UploadStatus.MERGING
        }

        // 是否全部处于暂停、等待、失败或无网络状态
        val isPauseAll = incomplete.all { item ->
            item.uploadStatus == UploadStatus.PAUSE
                    || item.uploadStatus == UploadStatus.PENDING
                    || item.uploadStatus == UploadStatus.FAILED
                    || item.uploadStatus == UploadStatus.NETWORK
        }
        JsonLogger.d("checkAllTasksStatus", isRunning, isPauseAll)
        // isPauseAll ends true only when every incomplete item is PAUSE, PENDING, FAILED or
        // NETWORK. For example, [PAUSE, FAILED] gives true and [PAUSE, IN_PROGRESS] gives false,
        // and any status outside both lists also gives false.
        uiState.value = currentState.copy(
            isPauseAll = if (isPauseAll) !isRunning else false
        )
    }

    fun handleIntent(intent: MelmeLorAction) {
        when (intent) {
            RefreshIntent, ClearErrorIntent -> {
                viewModelScope.launch {
                    CancelAllTasksAction(this@UploadListViewModel)(this)
                }
            }

            ClearIntent -> {
                viewModelScope.launch {
                    DeleteAllCompletedTasks(this@UploadListViewModel)(this)
                }
            }

            OnRefreshItems -> {
                // 防抖刷新
                val currentTime = System.currentTimeMillis()
                // Taps within one second of the last accepted tap are ignored. Taps at 0, 600 and
                // 1200 ms run at 0 and 1200 only, because a rejected tap leaves lastRefreshTime
                // unchanged.
                if (currentTime - lastRefreshTime < 1000L) {
                    return
                }
                lastRefreshTime = currentTime

                // Acts as a toggle on isPauseAll: when everything is paused it starts all tasks,
                // otherwise it pauses all and zeroes pageCount, so observe stops recomputing the
                // flag.
                if (uiState.value.isPauseAll) {
                    viewModelScope.launch {
                        startAllEmitter()
                    }
                } else {
                    pageCount = 0
                    viewModelScope.launch {
                        pauseAllEmitter()
                    }
                }
            }
            is OnPauseClick -> {
                val item = intent.item
                viewModelScope.launch {
                    // 判断是否为远程爬虫任务
                    if (isRemoteCrawlerTask(item)) {
                        // 远程爬虫任务
                        events.emit(PauseUploadItem(item))
                    } else {
                        // 本地任务:
                        currentItem = item
                        // A local item that is IN_PROGRESS is paused, and any other status, such
                        // as PAUSE or FAILED, goes to openTaskLinkEmitter. Remote crawler tasks
                        // get the pause event whatever their status.
                        if (item.uploadStatus == UploadStatus.IN_PROGRESS) {
                            // 变为暂停状态
                            events.emit(PauseUploadItem(item))
                        } else {
                            // 其余状态:打开任务链接
                            openTaskLinkEmitter(item)
                        }
                    }
                }
            }
            is OnStartClick -> {
                // 重置分页计数
                pageCount = 0
                val item = intent.item
                // 保存当前处理的项
                currentItem = item
                viewModelScope.launch {
                    openTaskLinkEmitter(item)
                }
            }
            is OnDeleteClick -> {
                val item = intent.item
                viewModelScope.launch {
                    DeleteTaskItemAction(item, this@UploadListViewModel)()
                }
            }
            is OnItemClick -> {
                val item = intent.item
                // 若不是上传完成状态,不进行任何操作
                if (item.uploadStatus != UploadStatus.COMPLETED) {
                    return
                }
                // 获取同类型文件的已完成项（仅 COMPLETED ）
                val previewItems = state.value.showList
                    .flatMap { group -> group.children }
                    .filter{ childItem ->
                        // 过滤条件1：类型与点击项相同
                        val isVideoType = childItem.fileExtensionType == item.fileExtensionType
                        // 过滤条件2：状态为上传完成（COMPLETED）
                        val isUploadCompleted = childItem.uploadStatus == UploadStatus.COMPLETED
                        // 仅保留同时满足两个条件的项（AND逻辑）
                        isVideoType && isUploadCompleted
                    }
                    .map { childItem ->
                        PreviewListItem.fromTaskUploadListViewItem(taskItem = childItem).apply {
                            // 使用服务端预览地址
                            isLocalFileExists = false
                            localFilePath = ""
                            // Each preview entry points at the server view endpoint by fileId and
                            // carries a bearer token from UserRepository.currentUser in place of a
                            // local file path.
                            filePreviewUrl = ApiHosts.baseUrl + "/api/cd/file/view/" + fileId
                            fileUrlHeaders = mapOf(
                                HttpHeaders.Authorization to "Bearer " + UserRepository.currentUser?.token,
                                HttpHeaders.Referrer to ApiHosts.baseUrl
                            )
                        }
                    }

                // The clicked item is found by fileId; if several entries share a fileId the first
                // one wins, and a miss only logs an error.
                val startIndex = previewItems.indexOfFirst { it.fileId == item.fileId }
                if (startIndex >= 0) {
                    val eventItem = PreviewListIntentItem(
                        initIndex = startIndex,
                        fileExtensionType = item.fileExtensionType,
                        previewList = previewItems
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        EmitPreviewNavigation(this@UploadListViewModel, eventItem)()
                    }
                } else {
                    logTagFor(this).e("Item not found in the filtered list, navigation aborted.")
                }
            }
            is OnOpenTaskLink -> {
                viewModelScope.launch {
                    openLinkHandler(this, intent.item)
                }
            }
        }
    }

    companion object {
        // How long the crawler-task merge waits after the list was first loaded.
        private const val REFRESH_INTERVAL_MS = 1000L
    }
}
