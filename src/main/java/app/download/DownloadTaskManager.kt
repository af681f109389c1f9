/*
 * Keeps an in-memory cache of download records that mirrors the database, runs their download
 * jobs, and pushes a grouped list and counters to registered listeners. Adding, starting, pausing
 * and removing tasks each change the record in downloadTasks and in the DAO, then call
 * notifyTaskStats, which builds the groups and stats and hands them to the listeners. An IO loop
 * started by ensureWorkersStarted turns PENDING records into DownloadTask2 jobs, at most five at a
 * time, and stores them in downloadJobs keyed by row id. Callbacks from those jobs write
 * completion, failure, user operations and progress back into the cache and the database. Records
 * from storage only reach the cache through loadTasksFromDb, which needs a logged-in user.
 */
package app.download

import app.data.model.DownloadListGroup
import app.data.model.DownloadListItem
import app.data.model.DownloadTaskRequest
import app.dao.DownloadRecordDao
import app.entity.DownloadRecordItem
import app.nav.base.CommonUtils
import app.transfer.exception.DownloadException
import app.transfer.exception.DownloadUserOperationException
import app.ui.compose.WindowStyler
import download.DownloadTask2
import cloudsync.logging.RequestLogger
import app.database2.DatabaseHolder
import com.cloud.sophon.android.models.dto.parameter.AddDownloadTaskDto
import com.cloud.sophon.android.models.dto.parameter.DownloadTaskStats
import com.cloud.sophon.android.models.enums.DownloadErrorType
import com.cloud.sophon.android.models.enums.DownloadListGroupType
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.enums.DownloadUserOperationType
import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import network.AppLogger
import network.NetworkState
import listener.DownloadListener2

/**
 * Because this is an object, every field below is process-wide and shared by all callers and
 * coroutines.
 */
object DownloadTaskManager {
    /**
     * Handle of the loop on Dispatchers.IO that calls processWithConcurrencyLimit. finishBatch
     * sets it to null so that ensureWorkersStarted launches a fresh loop.
     */
    private var ioJob: Job? = null
    /**
     * Handle of the loop on Dispatchers.Default. It is reset together with ioJob in finishBatch.
     */
    private var defaultJob: Job? = null

    private var batchCount = 0

    /**
     * Holds the last stats that were actually delivered. notifyListeners compares new stats with
     * it to skip repeated onTaskStatsChanged calls. It is marked volatile because the IO and
     * Default loops may read and write it from different threads.
     */
    @Volatile
    private var lastTaskStats: DownloadTaskStats? = null

    /**
     * 刷新节流控制
     */
    private var lastRefreshTime: Long = 0L
    /**
     * throttledRefresh runs only when more than this many ms have passed. With the last refresh at
     * 1000, a call at 1500 gives a gap of 500, which is not > 500, so it is skipped; a call at
     * 1501 runs.
     */
    private val REFRESH_INTERVAL_MS = 500L // 最小刷新间隔

    /**
     * Time of the last bulk action that isActionAllowed let through. resumeNetworkTasks,
     * startAllTasks, pauseAllTasks and pauseAllTasksForced share it, so any one of them can block
     * the others for a second.
     */
    private var lastThrottleTime = 0L
    private val THROTTLE_DELAY_MS = 1000L // 操作间隔：1秒

    /**
     * The DAO is resolved on first use, not when the object is created. If
     * DatabaseHolder.downloadRecordDao is still null at that moment, the !! throws a
     * NullPointerException.
     */
    private val repository: DownloadRecordDao by lazy {
        DatabaseHolder.downloadRecordDao!!
    }

    /**
     * 监听器集合及其独立锁
     */
    private val listenersMutex = Mutex()
    /**
     * Guarded by listenersMutex. Because it is a set, adding an equal listener twice registers it
     * only once.
     */
    private val listeners = mutableSetOf<DownloadListener2>()

    /**
     * 会被多个协程访问
     */
    val mapMutex = Mutex()

    /**
     * 查询下载分组时加锁
     */
    val queryMutex = Mutex()

    /**
     * 本地缓存下载列表
     */
    val downloadTasks: MutableMap<Long, DownloadRecordItem> = ConcurrentHashMap()

    /**
     * Keyed by the record's rowId. processWithConcurrencyLimit adds an entry once a job has
     * started. cancelDownloadJob removes it, and clearAll empties the map. getDownloadJob reads it
     * without taking mapMutex.
     */
    val downloadJobs: MutableMap<Long, DownloadTask2> = ConcurrentHashMap()

    // 控制最大并发数为 5
    private val downloadSemaphore = Semaphore(5)

    /**
     * 使用锁添加监听器
     */
    suspend fun addListener(listener: DownloadListener2) {
        listenersMutex.withLock {
            listeners.add(listener)
        }
    }

    /**
     * 使用锁移除监听器
     */
    suspend fun removeListener(listener: DownloadListener2) {
        listenersMutex.withLock {
            listeners.remove(listener)
        }
    }

    /**
     * 清空所有监听器（在协程中使用锁）
     */
    suspend fun clearAll() {
        // Listeners are cleared first, so the notifyTaskStats inside pauseAllTasksForced reaches
        // no one.
        listenersMutex.withLock {
            listeners.clear()
        }
        // This call goes through isActionAllowed. Within one second of another bulk action it
        // returns without pausing anything, and the maps below are still cleared.
        pauseAllTasksForced()

        // With the cache empty, the next getDownloadList gets no groups and reloads everything
        // from the database.
        downloadTasks.clear()
        downloadJobs.clear()
    }

    /**
     * 此函数已经在协程中，直接使用锁
     * 通知
     */
    private suspend fun notifyListeners(
        groups: List<DownloadListGroup>,
        stats: DownloadTaskStats
    ) {
        // Callbacks run on a snapshot taken outside the lock. Because kotlinx Mutex is not
        // reentrant, a listener that adds or removes listeners from inside its callback therefore
        // cannot deadlock.
        val listenersCopy = listenersMutex.withLock {
            listeners.toSet()
        }

        // onTaskListChanged is sent on every call, even when the list has not changed.
        listenersCopy.forEach { listener ->
            listener.onTaskListChanged(groups)
        }

        // The volatile field is read once into a local, so the null check and equalsData both see
        // the same value.
        val lastTaskStats = lastTaskStats
        // Stats go out only when they differ from the last delivered stats and isValid passes.
        // Invalid stats are neither sent nor stored, so the next valid stats are compared with the
        // older ones.
        if (lastTaskStats == null || !lastTaskStats.equalsData(stats)) {
            if (stats.isValid()) {
                this.lastTaskStats = stats

                RequestLogger.info(
                    "notifyListeners onDownloadStats Time = " + System.currentTimeMillis() + " listeners = " + listenersCopy.size + " --- " + stats.allTasksCompleted + " --- " + stats + " === lastUploadTaskStats = " + this.lastTaskStats
                )
                listenersCopy.forEach { listener ->
                    listener.onTaskStatsChanged(stats)
                }
            }
        }
    }

    /**
     * 添加下载任务
     */
    suspend fun addDownloadTasks(request: AddDownloadTaskDto) {
        // Any exception is logged and swallowed, including the UN_LOGIN DownloadException from
        // loadTasksFromDb. In that case nothing is inserted and the caller gets no signal.
        try {
            batchCount = 0

            // The cache is filled from the database first. This lets the fileId check in
            // insertDownloadItem also see records stored in earlier sessions.
            loadTasksFromDb()

            // Items are inserted in order. A second dto in the same request with the same fileId
            // is dropped, provided the re-read of the first row succeeded and cached it.
            request.list.forEach { dto ->
                val isDataChanged = insertDownloadItem(dto)

                if (isDataChanged) {
                    // A throttled refresh after each new item starts the workers and updates
                    // listeners while a large request is still being processed.
                    throttledRefresh()
                }
            }

            // A final refresh without the throttle reports the last items even when the throttle
            // skipped the last throttledRefresh.
            notifyTaskStats()
            ensureWorkersStarted()
        } catch (e: Exception) {
            RequestLogger.error("Exception", e)
        }
    }

    /**
     * 数据库插入下载任务
     */
    private suspend fun insertDownloadItem(dto: AddToDownloadItemDto): Boolean {
        // This is a linear scan for each dto, so m dtos against n cached tasks cost m×n
        // comparisons.
        val iterator = downloadTasks.values.iterator()

        while (iterator.hasNext()) {
            val item = iterator.next()

            // An incoming dto is dropped when a cached task has its fileId; no DB write and no
            // refresh follow.
            if (item.fileId == dto.fileId) {
                return false
            }
        }

        val downloadRecordItem = WindowStyler.createDownloadTask(dto)

        // The row is read back by string_id after the insert. The cached copy is then keyed by the
        // _id of the stored row.
        repository.insertDownloadRecord(downloadRecordItem)

        // If the read-back returns null, nothing is cached, but the method still reports a change.
        repository.getDownloadRecordByStringId(downloadRecordItem.string_id)?.let {
            val item = CommonUtils.toFileDetail(it)
            // The flag makes computeTaskStats count this task until finishBatch clears it.
            item.isInStats = true
            downloadTasks[it._id] = item
        }

        return true
    }

    /**
     * 节流刷新
     */
    private suspend fun throttledRefresh() {
        val now = System.currentTimeMillis()

        if (now - lastRefreshTime <= REFRESH_INTERVAL_MS) return

        // The timestamp moves only when a refresh actually runs, so skipped calls do not push the
        // window forward.
        lastRefreshTime = now

        // Workers are started before notifying, so newly inserted PENDING records get picked up.
        ensureWorkersStarted()

        notifyTaskStats()
    }

    /**
     * 确保后台任务启动，如果已经启动了就不再重新启动
     */
    private fun ensureWorkersStarted() {
        // The IO worker starts the pending tasks; the other one tells the listeners of the list and
        // its progress every 500 ms (TimerLoopAction). Each one is relaunched only when missing,
        // completed or cancelled, so repeated calls don't stack loops.
        if (ioJob == null || ioJob?.isCompleted == true || ioJob?.isCancelled == true) {
            // The scope is created just for this launch and is tied to no lifecycle. The loop ends
            // only when the job is cancelled, as finishBatch does.
            ioJob = CoroutineScope(Dispatchers.IO).launch {
                // 持续处理任务
                while (isActive) processWithConcurrencyLimit()
            }
        }

        if (defaultJob == null || defaultJob?.isCompleted == true || defaultJob?.isCancelled == true) {
            defaultJob = CoroutineScope(Dispatchers.Default).launch {
                with(TimerLoopAction()) { run() }
            }
        }
    }

    /**
     * queryMutex makes concurrent callers build the groups one after another. Each build may also
     * push progress into running jobs.
     */
    private suspend fun queryDownloadTaskGroups(): List<DownloadListGroup> = queryMutex.withLock {
        // Tasks are sorted with the newest updatedTime first. updatedTime is set to the current
        // time on every status or progress write, so recently touched tasks lead: values 300,
        // 100, 200 come out as 300, 200, 100.
        val groups = downloadTasks.toMap().values.toList().sortedWith {
            a, b ->
            -a.updatedTime.compareTo(b.updatedTime)
        }.map {
            val downloadItem = it.toDownloadItem()

            // For running or checking tasks with a live job, the job updates the list item's
            // progress. Every other status keeps the stored values.
            when (DownloadStatus.fromCode(it.downloadStatus)) {
                DownloadStatus.IN_PROGRESS, DownloadStatus.CHECKING -> {
                    val job = getDownloadJob(localId = downloadItem.localId)

                    job?.updateProgress(downloadItem)
                }

                else -> {
                    
                }
            }

            downloadItem
        }

        // 将混合列表拆分为两个互斥的子列表
        val completedItems = mutableListOf<DownloadListItem>() // 已完成列表
        val incompleteItems = mutableListOf<DownloadListItem>() // 未完成列表

        // Items are split by the list item's status. Every status other than COMPLETED goes into
        // the incomplete group.
        groups.forEach { item ->
            when (item.downloadStatus) {
                DownloadStatus.COMPLETED -> completedItems.add(item)
                else -> incompleteItems.add(item)
            }
        }

        // A list with zero or one item is already in order, so sorting is skipped for it.
        if (completedItems.size > 1) {
            completedItems.sortWith { a, b ->
                -a.updatedTime.compareTo(b.updatedTime)
            }
        }

        // The incomplete group always comes first and the complete group second.
        val result = listOf(
            DownloadListGroup(
                count = incompleteItems.size.toLong(),
                groupType = DownloadListGroupType.INCOMPLETE,
                children = ArrayList(incompleteItems)
            ),
            DownloadListGroup(
                count = completedItems.size.toLong(),
                groupType = DownloadListGroupType.COMPLETE,
                children = ArrayList(completedItems)
            )
        )

        // Empty groups are dropped. With 3 pending tasks and no completed ones, only the
        // INCOMPLETE group is returned, and an empty cache yields an empty list.
        result.filter {
            it.count > 0
        }
    }

    /**
     * 快速查询，不加锁
     */
    fun getTask(taskId: Long): DownloadRecordItem? = downloadTasks[taskId]

    /**
     * 查询下载任务
     */
    fun getDownloadJob(localId: Long): DownloadTask2? = downloadJobs[localId]

    // 带并发限制的处理逻辑
    private suspend fun processWithConcurrencyLimit() {
        // Errors in a pass are logged rather than thrown, so the IO loop simply calls this
        // function again.
        try {
            // The loop walks a snapshot, so records added during a pass are first seen on the next
            // pass.
            for (it in downloadTasks.toMap().values) {
                when (DownloadStatus.fromCode(it.downloadStatus)) {
                    // Only PENDING records are started here. Every other status is skipped on each
                    // pass.
                    DownloadStatus.PENDING -> {
                        // The semaphore admits at most five running jobs. With no free permit the
                        // task stays PENDING and is passed over on this pass. A started job holds
                        // its permit until it ends; when none is started it is released at once.
                        if (!downloadSemaphore.tryAcquire()) continue
                        // If anything throws between taking the permit and handing it to a job,
                        // the catch below returns the permit and rethrows to the outer handler.
                        val result: DownloadTask2? = try {
                            // A missing entry counts as idle. An existing job that is not idle
                            // means the row is already being downloaded, so no second job is
                            // created.
                            val isCurrentlyIdle = mapMutex.withLock {
                                downloadJobs[it.rowId]?.isIdle ?: true
                            }

                            if (isCurrentlyIdle) {
                                // With no network the result is null. The permit is released, and
                                // the task stays PENDING for a later pass.
                                if (AppLogger.networkState == NetworkState.NONE) {
                                    null
                                } else {
                                    // The callbacks below are how the job reports back. Each one
                                    // writes its result into downloadTasks and the DAO through the
                                    // helpers of this object.
                                    val newJob = DownloadTask2(
                                            item = it,
                                            onStartCallback = { request->
                                                RequestLogger.info("$request start === ")
                                            },
                                            onCompleteCallback = {
                                                downloadTasks[it.rowId] = it
                                                
                                                updateTaskStatus(it.rowId, DownloadErrorType.UNKNOWN_ERROR.code, DownloadStatus.COMPLETED.code, it.downloadErrorMessage)

                                                if (it.isCompleted) {
                                                    notifyTaskStats()
                                                }
                                                
                                                notifyTaskStats()

                                                RequestLogger.info("fileDownloadSession 1111 --111333 ${it}")

                                                false
                                            },
                                            onExceptionCallback = {request, e ->
                                               RequestLogger.error(
                                                    "$request downloadJob === ${e.message} === ",
                                                    e
                                                )
                                                
                                                if (e is DownloadUserOperationException) {
                                                    // Pause, cancel and unknown user operations are
                                                    // mapped to a status by applyUserOperation, then the
                                                    // listeners are updated.
                                                    applyUserOperation(e)
                                                    notifyTaskStats()
                                                } else if (e is DownloadException){

                                                    // The id comes from the job's request. Ids that are
                                                    // not positive are ignored.
                                                    val taskId = request.taskId

                                                    if (taskId > 0) {
                                                        val task = getTask(taskId)

                                                        if (task == null) {
                                                            // This leaves only the callback lambda, for example
                                                            // when the task was removed while its job was still
                                                            // running.
                                                            return@DownloadTask2
                                                        }

                                                        // This uses the same offline override as
                                                        // updateTaskStatus, so the record can later be
                                                        // re-queued by resumeNetworkTasks.
                                                        task.downloadErrorType = if (AppLogger.networkState == NetworkState.NONE) {
                                                            DownloadStatus.NETWORK.code
                                                        } else {
                                                            e.errorType.code
                                                        }

                                                        task.downloadStatus = DownloadStatus.FAILED.code
                                                        // This path clears the message. updateTaskStatus
                                                        // would store the message it is given.
                                                        task.downloadErrorMessage = ""
                                                        // Setting updatedTime to the current time moves the
                                                        // task to the top of the list ordering.
                                                        task.updatedTime = System.currentTimeMillis()

                                                        repository.updateDownloadStatusError(
                                                            task.rowId,
                                                            task.downloadStatus,
                                                            task.downloadErrorType,
                                                            task.downloadErrorMessage,
                                                            task.updatedTime
                                                        )
                                                    }
                                                } else {
                                                    // Other exceptions fail the task using the rowId of
                                                    // the record this job was built from, not the
                                                    // request's id.
                                                    markTaskFailed(it.rowId, e)
                                                }
                                            },
                                            onCancelCallback = { request->
                                                RequestLogger.info("fileDownloadSession 1111 --222  ${request.taskId} === ")
                                            },
                                            onProgressCallback = {
                                                RequestLogger.info("fileDownloadSession 1111 --333 ${it}")
                                                saveDownloadProgress(it)
                                            }
                                        ).apply {
                                            // The job is seeded with the stored progress before it
                                            // runs, so the first list build shows where the
                                            // download stands.
                                            updateProgress(it.toDownloadItem())
                                            runJob()
                                            // The permit is returned when the running coroutine
                                            // finishes for any reason, including cancellation from
                                            // cancelDownloadJob.
                                            runningJob?.invokeOnCompletion { downloadSemaphore.release() }
                                        }

                                    newJob
                                }
                            } else null
                        } catch (e: Throwable) {
                            downloadSemaphore.release()
                            throw e
                        }

                        // A null result means the row is busy or there is no network. Since no job
                        // holds the permit, it is returned here.
                        if (result == null) {
                            downloadSemaphore.release()
                        } else {
                            // The new job replaces any idle job kept for the same row.
                            mapMutex.withLock {
                                downloadJobs.put(it.rowId, result)
                            }
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            RequestLogger.error("Exception", e)
        }
    }

    private fun markTaskFailed(taskId: Long, e: Exception) {
        // A null exception message is stored as an empty string.
        updateTaskStatus(taskId, DownloadErrorType.UNKNOWN_ERROR.code, DownloadStatus.FAILED.code, e.message ?: "")
    }

    /**
     * Does nothing for ids that are not positive or not cached. Only cached tasks get their status
     * written to the database.
     */
    private fun updateTaskStatus(taskId: Long, errorType: Long, status: Long, message: String) {
        if (taskId <= 0) {
            return
        }

        val item = getTask(taskId)

        if (item == null) {
            return
        }

        // While offline, the error type becomes NETWORK whatever was passed in. For example, a
        // completion reported offline stores NETWORK on a COMPLETED task, and retryNetworkTask
        // then skips it because COMPLETED is excluded.
        val errorMessage = if (AppLogger.networkState == NetworkState.NONE) {
            DownloadStatus.NETWORK.code
        } else {
            errorType
        }

        item.downloadErrorType = errorMessage
        item.downloadStatus = status
        // The message argument is what gets written as the error message and persisted.
        item.downloadErrorMessage = message
        // The fresh timestamp moves the task to the top of the list.
        item.updatedTime = System.currentTimeMillis()

        repository.updateDownloadStatusError(
            item.rowId,
            item.downloadStatus,
            item.downloadErrorType,
            item.downloadErrorMessage,
            item.updatedTime
        )
    }

    /**
     * Only PENDING, CHECKING and IN_PROGRESS tasks become PAUSE, and the job itself is left alone.
     * stopTask pauses the job separately.
     */
    private fun pauseTask(taskId: Long) {
        val item = getTask(taskId)

        if (item == null) {
            return
        }

        when (DownloadStatus.fromCode(item.downloadStatus)) {
            DownloadStatus.PENDING,
            DownloadStatus.CHECKING,
            DownloadStatus.IN_PROGRESS -> {
                updateTaskStatus(taskId, DownloadErrorType.UNKNOWN_ERROR.code, DownloadStatus.PAUSE.code, "")
            }
            else -> {

            }
        }
    }

    /**
     * 计算任务数量
     */
    private fun computeTaskStats(): DownloadTaskStats {
        // Only records whose isInStats flag is set are counted.
        var completed = 0
        var failedTasks = 0
        var inProgress = 0
        var pauseTasks = 0
        var count = 0

        val fileSessions = downloadTasks.toMap().values.iterator()

        while (fileSessions.hasNext()) {
            val session = fileSessions.next()

            if (session.isInStats) {
                count++

                when (DownloadStatus.fromCode(session.downloadStatus)) {
                    // PENDING is counted as in progress together with CHECKING and IN_PROGRESS.
                    DownloadStatus.COMPLETED -> completed++
                    DownloadStatus.IN_PROGRESS, DownloadStatus.CHECKING, DownloadStatus.PENDING -> inProgress++
                    DownloadStatus.FAILED -> failedTasks++
                    DownloadStatus.PAUSE -> pauseTasks++
                    else -> {

                    }
                }
            }
        }

        // This is true when no counted task is pending or running. For example, 2 completed, 1
        // failed and 1 paused out of 4 gives true. Adding a CANCELLED task makes count 5 against a
        // sum of 4, which gives false. A count of 0 gives true.
        val allCompleted = (completed + failedTasks + pauseTasks == count)

        RequestLogger.info("getTaskStats=======" + downloadTasks.size + "," + completed + " + $failedTasks + $pauseTasks + $allCompleted")

        return DownloadTaskStats(completed, failedTasks, inProgress, pauseTasks, count, allCompleted)
    }

    /**
     * Throttled like the other bulk actions. Only records whose error type is NETWORK are put back
     * into PENDING.
     */
    suspend fun resumeNetworkTasks() {
        if (!isActionAllowed()) {
            RequestLogger.warn("Action blocked: startTaskAll called too frequently")
            return
        }
        try {
            for (it in downloadTasks.toMap().values) {
                retryNetworkTask(it)
            }

            ensureWorkersStarted()

            notifyTaskStats()
        } catch (e: Exception) {
            RequestLogger.error("Exception", e)
        }
    }

    // 重试
    private suspend fun retryNetworkTask(item: DownloadRecordItem) {
        // Running and completed tasks are left alone. Every other status qualifies if its error
        // type is NETWORK.
        when (DownloadStatus.fromCode(item.downloadStatus)) {
            DownloadStatus.COMPLETED, DownloadStatus.IN_PROGRESS, DownloadStatus.CHECKING -> {

            }
            else -> {
                if (item.downloadErrorType == DownloadStatus.NETWORK.code) {
                    if (item.downloadStatus != DownloadStatus.PENDING.code) {
                        item.downloadStatus = DownloadStatus.PENDING.code
                        item.updatedTime = System.currentTimeMillis()
                        // The flag is set again so the task shows up in the stats after
                        // finishBatch has cleared it.
                        item.isInStats = true
                        repository.updateDownloadStatus(
                            item.rowId,
                            item.downloadStatus,
                            item.updatedTime
                        )
                    }
                }
            }
        }
    }

    /**
     * 重新开始
     */
    suspend fun startTask(request: DownloadTaskRequest) {
        // An unknown task id is ignored, and no workers are started for it.
        try {
                val item = getTask(request.taskId)

                if (item == null) {
                    return
                }

                enqueueTask(item)

                ensureWorkersStarted()

                notifyTaskStats()
        } catch (e: Exception) {
            RequestLogger.error("Exception", e)
        }
    }

    /**
     * Throttled by isActionAllowed. When allowed, every cached task that is not running or
     * completed is re-queued.
     */
    suspend fun startAllTasks() {
        if (!isActionAllowed()) {
            RequestLogger.warn("Action blocked: startTaskAll called too frequently")
            return
        }
        try {
                for (it in downloadTasks.toMap().values) {
                    enqueueTask(it)
                }

                ensureWorkersStarted()

                notifyTaskStats()
        } catch (e: Exception) {
            RequestLogger.error("Exception", e)
        }
    }

    /**
     * With lastThrottleTime at 1000, a call at 1800 (gap 800) is refused and the timestamp stays
     * put, so a call at 2000 is allowed.
     */
    private fun isActionAllowed(): Boolean {
        val now = System.currentTimeMillis()
        return if (now - lastThrottleTime >= THROTTLE_DELAY_MS) {
            lastThrottleTime = now
            true
        } else {
            false
        }
    }

    // 入队任务
    private suspend fun enqueueTask(item: DownloadRecordItem) {
        // FAILED, PAUSE, CANCELLED and any other status not listed become PENDING. The stored
        // error type is kept.
        when (DownloadStatus.fromCode(item.downloadStatus)) {
            DownloadStatus.COMPLETED, DownloadStatus.IN_PROGRESS, DownloadStatus.CHECKING -> {

            }
            else -> {
                item.downloadStatus = DownloadStatus.PENDING.code
                item.updatedTime = System.currentTimeMillis()
                item.isInStats = true
                // Only status and time are persisted. isInStats lives only in memory.
                repository.updateDownloadStatus(item.rowId, item.downloadStatus, item.updatedTime)
            }
        }
    }

    /**
     * An empty result triggers a load from the database followed by a second query. The UN_LOGIN
     * DownloadException from loadTasksFromDb is not caught here and reaches the caller.
     */
    @Throws(DownloadException::class)
    suspend fun getDownloadList(): List<DownloadListGroup> {
        val items = queryDownloadTaskGroups()

        if (items.isNotEmpty()) {
            return items
        }

        loadTasksFromDb()

        return queryDownloadTaskGroups()
    }

    @Throws(DownloadException::class)
    private suspend fun loadTasksFromDb() {
        // A null or empty user id aborts the load with UN_LOGIN before any query runs.
        val userId = UserRepository.getCurrentUser()?.userId

        if (userId.isNullOrEmpty()) {
            throw DownloadException(DownloadErrorType.UN_LOGIN, -1, "User un login", null)
        }

        val queryDto = repository.getDownloadRecordsByUserId(userId).map {
            CommonUtils.toFileDetail(it)
        }

        queryDto.forEach {
            val taskId = it.rowId

            // Cached entries win over database rows, so a status held only in memory is not
            // overwritten.
            if (!downloadTasks.containsKey(taskId)) {
                downloadTasks[taskId] = it
            }

            // Only PENDING, CHECKING and IN_PROGRESS records without a job get their size
            // refreshed from disk.
            when (DownloadStatus.fromCode(it.downloadStatus)) {
                DownloadStatus.PENDING, DownloadStatus.CHECKING, DownloadStatus.IN_PROGRESS -> {

                }
                else -> {
                    return@forEach
                }
            }

            val job = getDownloadJob(taskId)

            if (job == null) {
                updateLocalFileSize(it)
            }
        }
    }

    private suspend fun updateLocalFileSize(item: DownloadRecordItem) {
        try {
            val fileSize = VideoFileUtils.fileSize(item.localFilePath)

            // downloadSize takes the on-disk file size.
            item.downloadSize = fileSize

            // The new size and a fresh timestamp are then written to the database.
            saveDownloadProgress(item)
        } catch (e: Exception) {
            RequestLogger.error("update local file size to item error", e)
        }
    }

    /**
     * The on-disk size is read only for the log line. What gets persisted is item.downloadSize as
     * passed in.
     */
    private suspend fun saveDownloadProgress(item: DownloadRecordItem) {
        try {
            val fileSize = VideoFileUtils.fileSize(item.localFilePath)

            RequestLogger.info("fileDownloadSession 1111 saveDownloadProgressSize " + item.downloadSize + "/" + fileSize)

            // The timestamp is set in memory even when the rowId is not positive and nothing is
            // written.
            item.updatedTime = System.currentTimeMillis()

            if (item.rowId > 0) {
                repository.updateDownloadSize(
                    item.rowId,
                    item.downloadSize,
                    item.updatedTime
                )
            }
        } catch (e: Exception) {
            RequestLogger.error("update download progress to db error", e)
        }
    }

    /**
     * 停止任务
     */
    suspend fun stopTask(request: DownloadTaskRequest) {
        // The job is paused first, then the record is marked PAUSE if it was pending or running.
        try {
                pauseDownloadJob(request.taskId)
                pauseTask(request.taskId)

                notifyTaskStats()
        } catch (e: Exception) {
            RequestLogger.error("Exception", e)
        }
    }

    /**
     * 停止任务
     */
    suspend fun pauseAllTasks() {
        // Unlike pauseTask, this passes NETWORK as the error type. Tasks paused here are therefore
        // re-queued by resumeNetworkTasks, since PAUSE is not among the statuses it skips.
        if (!isActionAllowed()) {
            RequestLogger.warn("Action blocked: pauseTaskAll called too frequently")
            return
        }
        try {
                for (it in downloadTasks.toMap().values) {
                    val task = getTask(it.rowId)

                    task?.let {
                        when (DownloadStatus.fromCode(it.downloadStatus)) {
                            DownloadStatus.PENDING,
                            DownloadStatus.CHECKING,
                            DownloadStatus.IN_PROGRESS -> {
                                updateTaskStatus(it.rowId, DownloadStatus.NETWORK.code, DownloadStatus.PAUSE.code, "")
                            }
                            else -> {

                            }
                        }
                    }
                }

                // Every job in the map is paused, including jobs whose record was not in a pending
                // or running state.
                for (it in downloadJobs.toMap().values) {
                    it.pause()
                }

                notifyTaskStats()
        } catch (e: Exception) {
            RequestLogger.error("Exception in pauseTaskAll", e)
        }
    }

    /**
     * This uses pauseTask, so the error type is UNKNOWN_ERROR unless the device is offline.
     * resumeNetworkTasks therefore does not restart these tasks unless they were paused while
     * offline.
     */
    suspend fun pauseAllTasksForced() {
        if (!isActionAllowed()) {
            RequestLogger.warn("Action blocked: pauseTaskAll called too frequently")
            return
        }
        try {
            for (it in downloadTasks.toMap().values) {
                pauseTask(it.rowId)
            }

            for (it in downloadJobs.toMap().values) {
                it.pause()
            }

            notifyTaskStats()
        } catch (e: Exception) {
            RequestLogger.error("Exception in pauseTaskAll", e)
        }
    }

    /**
     * 删除根据任务状态
     */
    suspend fun removeCompletedTasks() {
        try {
            // Removal works on a snapshot of the keys, because removeTask deletes entries from
            // downloadTasks while the loop runs.
            for (it in downloadTasks.toMap().filter {
                it.value.isCompleted
            }.keys) {
                removeTask(it)
            }

            notifyTaskStats()
        } catch (e: Exception) {
            RequestLogger.error("Exception in removeCompleteAll", e)
        }
    }

    /**
     * 删除根据任务状态
     */
    suspend fun removeIncompleteTasks() {
        try {
            // finishBatch stops both worker loops and clears the stats flags before the unfinished
            // tasks are paused and removed. The loops start again on the next
            // ensureWorkersStarted.
            finishBatch()

                // This is throttled. It pauses nothing if another bulk action ran less than a
                // second ago, and removal still follows.
                pauseAllTasksForced()

                for (it in downloadTasks.toMap().filter {
                    !it.value.isCompleted
                }.keys) {
                    removeTask(it)
                }

            RequestLogger.info("${downloadTasks.size}====")

                notifyTaskStats()
        } catch (e: Exception) {
            RequestLogger.error("Exception in removeDownloadingAll", e)
        }
    }

    /**
     * 删除任务
     */
    suspend fun removeTask(taskId: Long) {
        // Cancels the job, deletes the files and the row, drops the cache entry, and then notifies
        // listeners.
        try {
            cancelDownloadJob(taskId)

            removeTaskRecord(taskId)

            notifyTaskStats()

            DownloadStatusCache.forceRefresh = true
        } catch (e: Exception) {
            RequestLogger.error("Exception", e)
        }
    }

    private suspend fun cancelDownloadJob(taskId: Long) {
        try {
                val downloadTask = getDownloadJob(taskId)

                if (downloadTask == null) {
                    return
                }

                // The flag is set before the cancel calls, so the job can tell removal apart from
                // other endings.
                downloadTask.cancelled = true

                try {
                    downloadTask.downloadJob?.cancel()
                    // The job's coroutine is cancelled too, so a task waiting to retry its link
                    // does not go on and download again after it was removed.
                    downloadTask.runningJob?.cancel()
                } catch (e: Exception) {
                    RequestLogger.error("downloadJob cancel", e)
                }

                // The entry is removed without mapMutex.
                downloadJobs.remove(taskId)
        } catch (e: Exception) {
            RequestLogger.error("cancelDownloadJob", e)
        }
    }

    private suspend fun removeTaskRecord(taskId: Long) {
        // Ids that are not positive are neither deleted nor removed from the cache.
        if (taskId <= 0) {
            return
        }

        val localDownloadTask = getTask(taskId)

        if (localDownloadTask != null) {
            // The delete results are only logged, and the row is deleted either way.
            val deleteFile = VideoFileUtils.deleteFile(localDownloadTask.localFilePath)

            RequestLogger.info("removeLocalTask delete file " + localDownloadTask.localFilePath + " / " + deleteFile)

            if (localDownloadTask.localFileCoverPath.isNotEmpty()) {
                val deleteCover = VideoFileUtils.deleteFile(localDownloadTask.localFileCoverPath)

                RequestLogger.info("removeLocalTask delete Cover file " + localDownloadTask.localFileCoverPath + " / " + deleteCover)
            }
        }

        // The row is deleted even when no cached entry exists for the id.
        repository.deleteDownloadRecord(taskId)

        downloadTasks.remove(taskId)
    }

    private suspend fun pauseDownloadJob(taskId: Long) {
        try {
                val downloadRecordRequest = getDownloadJob(taskId)

            if (downloadRecordRequest == null) {
                return
            }

                downloadRecordRequest.pause()
        } catch (e: Exception) {
            RequestLogger.error("pauseDownloadJob", e)
        }
    }

    /**
     * The when expression must cover all three operation types. For example, PAUSE_ERROR leads to
     * PAUSE, and the operation's own code is stored as the error type unless the device is
     * offline.
     */
    suspend fun applyUserOperation(operation: DownloadUserOperationException) {
        val state = when (operation.errorType) {
            DownloadUserOperationType.UNKNOWN_ERROR -> DownloadStatus.FAILED
            DownloadUserOperationType.PAUSE_ERROR -> DownloadStatus.PAUSE
            DownloadUserOperationType.CANCEL_ERROR -> DownloadStatus.CANCELLED
        }

        updateTaskStatus(operation.localId, operation.errorType.code, state.code, operation.message)

        notifyTaskStats()
    }

    /**
     * 此函数已经在协程中，直接使用锁
     * 通知任务数量
     */
    suspend fun notifyTaskStats() {
        // Groups are built before stats. Each works on its own snapshot of the cache.
        notifyListeners(queryDownloadTaskGroups(), computeTaskStats())
    }

    private suspend fun finishBatch() {
        // Both jobs are nulled after cancelling, so the next ensureWorkersStarted launches new
        // loops.
        ioJob?.cancel()
        ioJob = null
        defaultJob?.cancel()
        defaultJob = null

        // Listeners get the stats of the ending batch before the flags are cleared below.
        notifyTaskStats()

        if (computeTaskStats().allTasksCompleted) {
            InAppReviewManager.addDownloadCount()
        }

        // After this, computeTaskStats counts only tasks flagged again by insertDownloadItem,
        // enqueueTask or retryNetworkTask. Until then the count is 0, which reads as all
        // completed.
        downloadTasks.toMap().values.iterator().forEach {
            it.isInStats = false
        }
    }
}
