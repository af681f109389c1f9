/*
 * Keeps upload records in memory and mirrors each status change to the upload record table through
 * recordDao. Adding, starting and start-all mark records PENDING and call ensureProcessing. That
 * launches processUploadsLoop on the IO dispatcher and a notifier that calls notifyChanges every
 * 500 ms. Pausing, failure and deletion remove the record's UploadTask from uploadJobs, write the
 * new status to both the cache and the database, then notify. Any path through loadTasksFromDb
 * throws UN_LOGIN when no user is signed in.
 */
package app.download

import app.dao.UploadRecordDao
import app.data.model.UploadItem
import app.data.model.UploadListGroup
import app.data.model.UploadListItem
import app.database2.DatabaseHolder
import app.entity.UploadRecordEntityItem
import app.transfer.UploadTaskListener
import app.transfer.exception.UploadException
import app.transfer.exception.UploadUserOperationException
import app.upload2.UploadTask
import app.upload2.deleteChunksByUploadRecordId
import app.upload2.deleteUploadRecord
import app.upload2.getUploadRecordByStringId
import app.upload2.getUploadRecordsByUserId
import app.upload2.insertUploadRecord
import app.upload2.updateUploadError
import com.cloud.sophon.android.models.dto.parameter.AddUploadTaskDto
import com.cloud.sophon.android.models.dto.parameter.UploadTaskStats
import com.cloud.sophon.android.models.enums.UploadErrorType
import com.cloud.sophon.android.models.enums.UploadListGroupType
import com.cloud.sophon.android.models.enums.UploadStatus
import com.cloud.sophon.android.models.enums.UploadUserOperationType
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import logging.AppLogger
import logging.NetworkState

/**
 * The upload queue: the user's upload records (cached from the database), the running UploadTask of each, and the
 * listeners that are told of the grouped list, the stats and each added task. Pending records are started by
 * processUploadsLoop, at most five at a time.
 */
object UploadManager {
    val listMutex = Mutex()

    /** The records by row id. */
    val tasks: MutableMap<Long, UploadRecordEntityItem> = ConcurrentHashMap()

    /** The running (or paused) upload of each record, by row id. */
    val uploadJobs: MutableMap<Long, UploadTask> = ConcurrentHashMap()

    /**
     * A plain set guarded by synchronized. listenersCopy hands out a snapshot, so callbacks run
     * outside the lock and may add or remove listeners meanwhile.
     */
    private val listeners = mutableSetOf<UploadTaskListener>()

    /**
     * Both are replaced by ensureProcessing only once finished, and cancelled by clearAll.
     */
    private var processJob: Job? = null
    private var notifyJob: Job? = null

    /**
     * The last stats sent, so notifyChanges can skip an identical repeat.
     */
    @Volatile
    private var lastUploadTaskStats: UploadTaskStats? = null

    /**
     * Shared by pauseAllTasksThrottled and startAllNetworkTasks, so either one blocks the other
     * for a second.
     */
    private var lastThrottleTime = 0L
    private const val THROTTLE_DELAY_MS = 1000L

    /**
     * The !! throws when DatabaseHolder has no DAO yet, so every method that writes records needs
     * the database ready first.
     */
    private val recordDao: UploadRecordDao
        get() = DatabaseHolder.uploadRecordDao!!

    fun addListener(listener: UploadTaskListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeListener(listener: UploadTaskListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun listenersCopy(): List<UploadTaskListener> = synchronized(listeners) { listeners.toList() }

    /**
     * Adds one record a file, each PENDING and counted in the stats, then starts the queue.
     */
    suspend fun addUploadTask(dto: AddUploadTaskDto) {
        // Runs before anything is inserted. Without a user it throws and no record is written.
        loadTasksFromDb()
        val userId = UserRepository.getCurrentUser()?.userId ?: ""
        dto.filePathList.forEach { path ->
            val now = System.currentTimeMillis()
            val file = File(path)
            val record = UploadRecordEntityItem().apply {
                // A 32-character hex id. It is used only to read the inserted row back and learn
                // its rowId.
                stringId = UUID.randomUUID().toString().replace("-", "")
                this.userId = userId
                createdTime = now
                updatedTime = now
                filePath = path
                // If FileFactoryManager throws, the name and size fall back to java.io.File. The
                // length is 0 for a missing file.
                fileName = runCatching { FileFactoryManager.getFileName(path) }.getOrDefault(file.name)
                fileSize = runCatching { FileFactoryManager.fileService.getFileSize(path) }.getOrDefault(file.length())
                fileMd5 = ""
                uploadSettingSessionId = ""
                objectId = dto.directoryId ?: ""
                chId = dto.chId
                chDirId = dto.chDirId
                uploadStatus = UploadStatus.PENDING.code
                isInStats = true
            }
            recordDao.insertUploadRecord(record)
            // A row that cannot be read back is skipped: no cache entry, no listener call, and the
            // loop goes on to the next path.
            val stored = recordDao.getUploadRecordByStringId(record.stringId ?: "") ?: return@forEach
            // The cached object is the one read back, so the flag is set on it.
            stored.isInStats = true
            tasks[stored.rowId] = stored
            listenersCopy().forEach { it.onUploadTaskAdded(stored.rowId) }
        }
        notifyChanges()
        ensureProcessing()
    }

    /** The grouped list; the records are read from the database when none are cached. */
    suspend fun loadUploadList(): List<UploadListGroup> {
        // loadTasksFromDb adds only row ids not yet cached, so in-memory statuses take precedence
        // over the database.
        if (tasks.isEmpty()) loadTasksFromDb()
        return queryUploadGroups()
    }

    suspend fun getUploadList(): List<UploadListGroup> = loadUploadList()

    fun getTaskById(taskId: Long): UploadRecordEntityItem? = tasks[taskId]

    fun getUploadJob(localId: Long): UploadTask? = uploadJobs[localId]

    private suspend fun loadTasksFromDb() {
        val userId = UserRepository.getCurrentUser()?.userId
        if (userId.isNullOrEmpty()) {
            throw UploadException(UploadErrorType.UN_LOGIN, -1, "User un login")
        }
        recordDao.getUploadRecordsByUserId(userId).forEach { record ->
            if (!tasks.containsKey(record.rowId)) {
                // A task that was running when the app stopped starts again as paused.
                when (UploadStatus.fromCode(record.uploadStatus)) {
                    UploadStatus.IN_PROGRESS, UploadStatus.CHECKING, UploadStatus.MERGING ->
                        record.uploadStatus = UploadStatus.PAUSE.code
                    else -> {}
                }
                tasks[record.rowId] = record
            }
        }
    }

    private fun queryUploadGroups(): List<UploadListGroup> {
        // Newest first. Speed and progress come from a live job only while its record is
        // IN_PROGRESS; otherwise the item is built from the record alone.
        val items = tasks.values.sortedByDescending { it.createdTime }.map { record ->
            val item = record.toUploadTask()
            uploadJobs[record.rowId]?.takeIf { record.uploadStatus == UploadStatus.IN_PROGRESS.code }
                ?.updateSpeedAndProgress(item)
            item
        }
        val complete = ArrayList<UploadListItem>()
        val incomplete = ArrayList<UploadListItem>()
        items.forEach { if (it.uploadStatus == UploadStatus.COMPLETED) complete.add(it) else incomplete.add(it) }
        // The incomplete group comes first, and empty groups are dropped. With no records the list
        // is empty; with three completed records it is one COMPLETE group of count 3.
        return listOf(
            UploadListGroup(incomplete.size.toLong(), UploadListGroupType.INCOMPLETE, incomplete),
            UploadListGroup(complete.size.toLong(), UploadListGroupType.COMPLETE, complete),
        ).filter { it.count > 0 }
    }

    /**
     * Counts only records with isInStats set. For example, 2 COMPLETED, 1 FAILED with
     * INSUFFICIENT_STORAGE, 1 PAUSE and 1 PENDING give completed 2, failed 1, storage 1, paused 1,
     * in progress 1 and total 5.
     */
    private fun computeTaskStats(): UploadTaskStats {
        var completed = 0
        var failed = 0
        var inProgress = 0
        var paused = 0
        var count = 0
        var storageFailed = 0
        var privilegeFailed = 0
        var msg = ""
        tasks.values.filter { it.isInStats }.forEach {
            count++
            when (UploadStatus.fromCode(it.uploadStatus)) {
                UploadStatus.COMPLETED -> completed++
                UploadStatus.FAILED -> {
                    failed++
                    when (UploadErrorType.fromCode(it.errorType)) {
                        UploadErrorType.INSUFFICIENT_STORAGE -> storageFailed++
                        UploadErrorType.NO_UPLOAD_FILE_PRIVILEGE -> privilegeFailed++
                        else -> {}
                    }
                    // The last non-empty failure message in map order wins.
                    if (!it.errorMessage.isNullOrEmpty()) msg = it.errorMessage ?: ""
                }
                // CANCELLED and NETWORK count as paused. Every other status, PENDING included,
                // counts as in progress.
                UploadStatus.PAUSE, UploadStatus.CANCELLED, UploadStatus.NETWORK -> paused++
                else -> inProgress++
            }
        }
        // In the example above, allTasksCompleted is false because 2+1+1=4, not 5. With no records
        // in stats it is true, since 0 equals 0.
        return UploadTaskStats(
            completedCount = completed,
            failedCount = failed,
            progressCount = inProgress,
            pausedCount = paused,
            totalCount = count,
            allTasksCompleted = completed + failed + paused == count,
            msg = msg,
            insufficientCloudStorageFailedCount = storageFailed,
            noUploadFilePrivilegeFailedCount = privilegeFailed,
        )
    }

    /** Tells the listeners the grouped list, the bytes sent and, when they changed, the stats. */
    suspend fun notifyChanges() {
        val groups = queryUploadGroups()
        val stats = computeTaskStats()
        val copy = listenersCopy()
        // Sums bytesSentTotal over every item of both groups.
        val totalBytes = groups.sumOf { group -> group.children.sumOf { it.bytesSentTotal } }
        copy.forEach {
            it.onListChanged(groups)
            it.onProgressChanged(totalBytes)
        }
        val last = lastUploadTaskStats
        // Stats that fail isValid are neither sent nor stored. Otherwise they go out only when
        // they differ from the last ones sent.
        if ((last == null || !last.equalsData(stats)) && stats.isValid()) {
            lastUploadTaskStats = stats
            copy.forEach { it.onUploadStatsChanged(stats) }
        }
    }

    /** Starts the queue loop and the progress notifier unless they are running. */
    private fun ensureProcessing() {
        if (processJob == null || processJob?.isActive != true) {
            // Each launch uses a new scope tied to no lifecycle, so only clearAll cancels these
            // jobs.
            processJob = CoroutineScope(Dispatchers.IO).launch { processUploadsLoop() }
        }
        if (notifyJob == null || notifyJob?.isActive != true) {
            notifyJob = CoroutineScope(Dispatchers.Default).launch {
                while (isActive) {
                    try {
                        notifyChanges()
                    } catch (e: Exception) {
                        AppLogger.error("notifyChanges error", e)
                    }
                    // Checked after a notify, so the final state is sent before the notifier
                    // stops.
                    if (uploadJobs.isEmpty() && processJob?.isActive != true) break
                    delay(500L)
                }
            }
        }
    }

    /** Called by processUploadsLoop once nothing is pending and nothing runs: the batch is over. */
    suspend fun resetUploadState() {
        // Notifies first, so listeners get the batch's final stats. After that the records leave
        // the stats until they are enqueued or added again.
        notifyChanges()
        tasks.values.forEach { it.isInStats = false }
    }

    /**
     * A task's failure: a user's pause or cancel gives PAUSE or CANCELLED, an offline failure NETWORK, anything else
     * FAILED with the error type, which the stats report.
     */
    suspend fun handleOnUploadFailed(localId: Long, error: Exception) {
        // Removed before the status changes, so the notifier no longer sees it as a running job.
        uploadJobs.remove(localId)?.cancelJob()
        val record = tasks[localId] ?: return
        val now = System.currentTimeMillis()
        when (error) {
            is UploadUserOperationException -> {
                record.uploadStatus = if (error.errorType == UploadUserOperationType.CANCEL_ERROR) {
                    UploadStatus.CANCELLED.code
                } else {
                    UploadStatus.PAUSE.code
                }
            }
            else -> {
                // Records become NETWORK only when the logger's network state is NONE at the
                // moment of failure. startAllNetworkTasks queues those again later.
                record.uploadStatus = if (AppLogger.networkState == NetworkState.NONE) {
                    UploadStatus.NETWORK.code
                } else {
                    UploadStatus.FAILED.code
                }
                // A user pause or cancel leaves errorType and errorMessage as they were, yet both
                // are still written to the database below.
                record.errorType = (if (error is UploadException) error.errorType else UploadErrorType.UNKNOWN_ERROR).code
                record.errorMessage = error.message ?: ""
            }
        }
        record.updatedTime = now
        recordDao.updateUploadError(record.rowId, record.uploadStatus, record.errorType, record.errorMessage ?: "", now)
        notifyChanges()
    }

    /** Pauses one task: its job stops and it keeps its chunks, so a later start resumes it. */
    suspend fun cancelAndPauseTask(item: UploadItem) {
        stopUploadJob(item.uploadTaskId)
        notifyChanges()
    }

    fun stopUploadJob(taskId: Long) {
        val record = tasks[taskId] ?: return
        when (UploadStatus.fromCode(record.uploadStatus)) {
            // Terminal statuses return here and are never turned into PAUSE. A PENDING record with
            // no job still becomes PAUSE.
            UploadStatus.COMPLETED, UploadStatus.FAILED, UploadStatus.CANCELLED -> return
            else -> {}
        }
        uploadJobs.remove(taskId)?.let {
            // Sets paused, where deleteTask sets cancelled, before the same cancelJob call.
            it.paused = true
            it.cancelJob()
        }
        record.uploadStatus = UploadStatus.PAUSE.code
        record.updatedTime = System.currentTimeMillis()
        // Only the status and time are written. The stored error fields stay unchanged.
        recordDao.updateUploadStatus(record.rowId, record.uploadStatus, record.updatedTime)
    }

    /** Queues one task again unless it is completed or already running. */
    suspend fun startTask(item: UploadItem) {
        val record = tasks[item.uploadTaskId] ?: return
        // enqueue returns false for completed, running or already pending records, and then
        // nothing is notified or started.
        if (enqueue(record)) {
            notifyChanges()
            ensureProcessing()
        }
    }

    private fun enqueue(record: UploadRecordEntityItem): Boolean {
        // FAILED, PAUSE, CANCELLED, NETWORK and any other status go back to PENDING. The error
        // fields are cleared only in memory, because updateUploadStatus writes just the status and
        // time.
        when (UploadStatus.fromCode(record.uploadStatus)) {
            UploadStatus.COMPLETED, UploadStatus.IN_PROGRESS, UploadStatus.CHECKING, UploadStatus.MERGING,
            UploadStatus.PENDING -> return false
            else -> {}
        }
        record.uploadStatus = UploadStatus.PENDING.code
        record.errorType = UploadErrorType.NO_ERROR.code
        record.errorMessage = ""
        record.isInStats = true
        record.updatedTime = System.currentTimeMillis()
        recordDao.updateUploadStatus(record.rowId, record.uploadStatus, record.updatedTime)
        return true
    }

    /** Deletes one task: its job stops, its server session is dropped, its record and chunks go. */
    suspend fun deleteTask(localId: Long, keepRemoteSession: Boolean) {
        // Removed from both maps first, so neither the loop nor the notifier picks the task up
        // again.
        val record = tasks.remove(localId)
        val job = uploadJobs.remove(localId)
        if (job != null) {
            job.cancelled = true
            job.cancelJob()
        }
        // A record that was not cached skips the session step, but its rows are still deleted.
        // Without a running job, an UploadTask is built from the record only to clear the session.
        if (record != null && !keepRemoteSession && record.uploadStatus != UploadStatus.COMPLETED.code) {
            (job ?: UploadTask(record)).clearUploadSession()
        }
        recordDao.deleteUploadRecord(localId)
        DatabaseHolder.uploadChunkDao?.deleteChunksByUploadRecordId(uploadRecordId = localId)
        notifyChanges()
    }

    suspend fun removeIncompleteTasks() {
        // filter builds a new list, so deleteTask's removals do not disturb iteration. Each delete
        // also notifies, so n deletions give n+1 notifications.
        tasks.values.filter { it.uploadStatus != UploadStatus.COMPLETED.code }.forEach { deleteTask(it.rowId, false) }
        notifyChanges()
    }

    suspend fun removeCompleteAll() {
        tasks.values.filter { it.uploadStatus == UploadStatus.COMPLETED.code }.forEach { deleteTask(it.rowId, true) }
        notifyChanges()
    }

    /** One bulk action a second: a second tap within that time does nothing. */
    private fun isActionAllowed(): Boolean {
        val now = System.currentTimeMillis()
        // For example, an action at 10 000 ms is allowed, one at 10 600 is refused, and one at 11
        // 000 is allowed again.
        return if (now - lastThrottleTime >= THROTTLE_DELAY_MS) {
            lastThrottleTime = now
            true
        } else {
            false
        }
    }

    suspend fun pauseAllTasks() {
        // Copies the keys first, then pauses each record in turn.
        tasks.keys.toList().forEach { stopUploadJob(it) }
        notifyChanges()
    }

    suspend fun pauseAllTasksThrottled() {
        if (!isActionAllowed()) return
        pauseAllTasks()
    }

    suspend fun startAllTasks() {
        var changed = false
        // enqueue runs for every record. The queue is started only if at least one changed, but
        // listeners are always notified.
        tasks.values.forEach { if (enqueue(it)) changed = true }
        if (changed) ensureProcessing()
        notifyChanges()
    }

    /** After the network is back: tasks that failed or stopped offline are queued again. */
    suspend fun startAllNetworkTasks() {
        if (!isActionAllowed()) return
        var changed = false
        // Only NETWORK records are queued again, and this call is throttled.
        tasks.values.filter { it.uploadStatus == UploadStatus.NETWORK.code }.forEach { if (enqueue(it)) changed = true }
        if (changed) ensureProcessing()
        notifyChanges()
    }

    /** On log-out: every job stops and the cache empties; the records stay in the database. */
    suspend fun clearAll() {
        // Listeners are dropped first, so the final cancellations notify no one. Resetting
        // lastUploadTaskStats lets the next session's first valid stats always go out.
        synchronized(listeners) { listeners.clear() }
        uploadJobs.values.forEach {
            it.paused = true
            it.cancelJob()
        }
        uploadJobs.clear()
        tasks.clear()
        processJob?.cancel()
        notifyJob?.cancel()
        lastUploadTaskStats = null
    }
}
