/*
 * Uploads one local file as a set of server-side chunks and keeps an UploadRecordEntityItem and
 * its chunk rows in step with the database. startUpload is the entry point. It settles the file
 * checksum, then reuses or creates a server upload session, which can end the task at once when
 * the server reports the file as already uploaded. It then loads or builds chunk records into
 * chunkRecords and launches UploadCoroutineLambda on the IO dispatcher; when every chunk is
 * COMPLETED, launchUpload, guarded by the running flag, launches SessionMergeLambda. uploadItem is
 * changed in place, each change is written through a DAO call, and failures from any step go
 * through handleUploadFailed to the listener.
 */
package app.upload2

import app.api.LazyServices
import app.config.NetworkType
import app.config.UploadConfig
import app.data.model.UploadListItem
import app.data.model.UploadProgressItem
import app.data.model.SpeedSample
import app.dao.UploadChunkDao
import app.dao.UploadRecordDao
import app.database2.DatabaseHolder
import app.entity.UploadChunkRecordEntityItem
import app.entity.UploadRecordEntityItem
import app.nav.base.CommonUtils
import app.transfer.exception.FileFactoryException
import app.transfer.exception.UploadException
import app.transfer.exception.UploadUserOperationException
import app.download.DirectoryCache
import app.download.FileFactoryManager
import app.download.InAppReviewManager
import app.download.UserRepository
import app.upload2.SessionMergeLambda
import app.upload2.UploadCoroutineLambda
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.UploadErrorType
import com.cloud.sophon.android.models.enums.UploadSessionCreateType
import com.cloud.sophon.android.models.enums.UploadStatus
import com.cloud.sophon.android.models.enums.UploadUserOperationType
import com.cloud.sophon.android.models.requests.FileUploadSessionDeleteRequest
import com.cloud.sophon.android.models.requests.UploadSessionCreateRequest
import com.cloud.sophon.android.models.results.UploadSessionCreateResult
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import app.logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * 一个文件对应一个upload task， 而这个一个task包含多个分片，每个分片是一个chunk record（分片记录），一同上传的时候
 * 就是很多任务一起处理
 */
class UploadTask(val uploadItem: UploadRecordEntityItem) {
    // 上传进度监听器，用于通知外部当前上传任务的进度、完成、失败等状态
    var listener: InAppReviewManager? = null
    // 协程任务对象，用于管理该上传任务的协程生命周期
    var job: Job? = null
    @Volatile var paused: Boolean = false // 是否暂停上传
    @Volatile var cancelled: Boolean = false // 是否取消上传
    @Volatile var running: Boolean = false // 是否正在上传
    /**
     * Smoothed upload rate in bytes per second, carried between updateSpeedAndProgress calls; 0
     * means no rate has been taken yet, so the next call adopts the raw sum directly instead of
     * blending.
     */
    var avgSpeed = 0L
    /**
     * Smoothed count of uploaded bytes from the last updateSpeedAndProgress call; while it is 0
     * the next raw total is taken as is, and after that each call moves it 80% of the way toward
     * the new total.
     */
    var lastTotalProgress = 0L
    val logger = AppLogger(12)
    // 以下也是专门设置懒加载
    val recordDaoLazy = lazy<UploadRecordDao> { DatabaseHolder.uploadRecordDao!! }
    val chunkDaoLazy = lazy<UploadChunkDao> { DatabaseHolder.uploadChunkDao!! }
    /**
     * JvmName renames the property getter so it does not clash on the JVM with the explicit
     * getRecordDao() function, which returns the same lazy value.
     */
    @get:JvmName("recordDaoValue") val recordDao: UploadRecordDao get() = recordDaoLazy.value
    /**
     * Same JvmName reason as above, avoiding a clash with getChunkDao().
     */
    @get:JvmName("chunkDaoValue") val chunkDao: UploadChunkDao get() = chunkDaoLazy.value

    val uploadedBytesByChunk = mutableMapOf<Long, Deferred<*>>() // The running chunk uploads
    val speedSamples = mutableMapOf<Long, UploadChunkRecordEntityItem>() // The chunks taken, one a running upload

    /**
     * In-memory mirror of this file's chunk rows, keyed by row id; prepareChunks refills it, and
     * allChunksCompleted, updateUploadStats and updateSpeedAndProgress read statuses and byte
     * counts from it.
     */
    val chunkRecords =
        mutableMapOf<Long, UploadChunkRecordEntityItem>()
    /**
     * Per-key speed samples read by updateSpeedAndProgress; when the map is empty, the reported
     * speed and sent bytes drop to 0.
     */
    val chunkSpeeds = mutableMapOf<Long, SpeedSample>()
    /**
     * Seeded from the record's persisted progress and size, so a resumed task reports its earlier
     * total before any new sample arrives; a null filePath becomes an empty string.
     */
    var speedState = UploadProgressItem(
        localId = uploadItem.rowId,
        // 构造时就有更新进度的值
        bytesSentTotal = uploadItem.successBytesSentTotal,
        contentLength = uploadItem.fileSize,
        filePath = uploadItem.filePath ?: ""
    )

    /**
     * 生成32位随机十六进制伪MD5
     */
    private fun randomMd5(): String {
        // Built from Kotlin's default random source, so the value has no link to file content; it
        // only fills the checksum field where a real hash is not computed.
        val hexChars = "0123456789abcdef"
        return (1..32).map { hexChars.random() }.joinToString("")
    }
    fun getRecordDao(): UploadRecordDao {
        return recordDaoLazy.value
    }
    fun getChunkDao(): UploadChunkDao {
        return chunkDaoLazy.value
    }
    /**
     * Clears the current upload session for the given item.
     */
    suspend fun clearUploadSession() {
        // 删除session id 对应的分片信息
        deleteRemoteSession(
            FileUploadSessionDeleteRequest(
                sessionIds = listOf(uploadItem.uploadSettingSessionId ?: "")
            )
        )
        // 清理上传会话的信息
        uploadItem.apply {
            // Zeroing the settings and blanking the session id makes the next checkUploadSession
            // call skip its reuse shortcut and request a fresh session from the server.
            uploadSettingChunkSize = 0L
            uploadSettingExpires = 0L
            uploadSettingSessionId = ""
            updatedTime = System.currentTimeMillis()
        }
        // The cleared values are persisted, so the stored record no longer points at the aborted
        // session.
        getRecordDao().updateUploadSettings(
            id = uploadItem.rowId,
            uploadSettingChunkSize = uploadItem.uploadSettingChunkSize,
            uploadSettingExpires = uploadItem.uploadSettingExpires,
            updatedTime = uploadItem.updatedTime,
            uploadSettingSessionId = uploadItem.uploadSettingSessionId ?: ""
        )
        // Cancelling comes last, after the remote abort and local reset; cancelJob also nulls job,
        // so a later startUpload launches a new one.
        cancelJob()
    }

    /**
     * Kotlin's all() returns true for an empty map, so this result only means something once
     * chunkRecords is filled; startUpload rejects an empty map before calling it. The log runs for
     * each chunk checked, stopping at the first chunk that is not COMPLETED.
     */
    fun allChunksCompleted(): Boolean {
        return chunkRecords.values.all {
            logger.v("allUploadChunkRecordMap: $it ")
            it.upload_status == UploadStatus.COMPLETED.code
        }
    }

    /**
     * Fills item.fileMd5 by one of three routes and persists it with a fresh updatedTime: a random
     * value for paths ending in .thumbnails or when fake upload is on, the stored value when one
     * exists, or a checksum from the file service. startUpload calls this before
     * checkUploadSession, which sends the value as the request checksum.
     */
    suspend fun checkAndUpdateMd5(item: UploadRecordEntityItem) {
        val path = item.filePath ?: ""
        if (path.endsWith(".thumbnails")) {
            logger.v("Skipping MD5 calculation for thumbnail file: $path")
            item.fileMd5 = randomMd5()
            item.updatedTime = System.currentTimeMillis()
            getRecordDao().updateFileMd5(
                id = item.rowId,
                updatedTime = item.updatedTime,
                fileMd5 = item.fileMd5 ?: ""
            )
            return
        }
        if (UploadConfig.fakeUploadEnabled) {
            // always random md5 checksum if fake up enabled
            item.fileMd5 = randomMd5()
            item.updatedTime = System.currentTimeMillis()
            getRecordDao().updateFileMd5(
                id = item.rowId,
                updatedTime = item.updatedTime,
                fileMd5 = item.fileMd5 ?: ""
            )
            logger.v("checkAndUpdateMD5 use random md5 checksum ${item.filePath}")
            return
        }
        var md5 = item.fileMd5 ?: ""
        if (md5.isEmpty()) {
            logger.v("Starting MD5 calculation at $path")
            val startTime = System.currentTimeMillis()

            // If the file service throws, a random value is used in its place, so a read error
            // does not fail this step.
            md5 = try {
                FileFactoryManager.fileService.computeChecksum(path)
            } catch (e: Exception) {
                randomMd5()
            }
            logger.v("MD5 calculation completed $path Hash: $md5. Time taken: ${System.currentTimeMillis() - startTime}ms")
        } else {
            logger.v("MD5 exit! $path. Hash: $md5.")
        }

        // The exception below is reached only when the file service returned an empty string
        // without throwing; a stored or random value is never empty here.
        if (md5.isNotEmpty()) {
            item.fileMd5 = md5
            item.updatedTime = System.currentTimeMillis()
            getRecordDao().updateFileMd5(
                id = item.rowId,
                updatedTime = item.updatedTime,
                fileMd5 = item.fileMd5 ?: ""
            )
            return
        }
        throw  UploadException(UploadErrorType.MD5_CALCULATION_ERROR, item.rowId, "MD5 calculation error.")
    }

    /**
     * 创建上传会话并保存响应数据到数据库
     */
    suspend fun checkUploadSession(): Boolean {
        // 1. 构建请求参数
        var expires = ""
        // The current time, formatted as an ISO-8601 string by kotlinx Instant, is sent as
        // lastModified; if formatting throws, an empty string is sent instead.
        val now = System.currentTimeMillis()
        try {
            expires = Instant.fromEpochMilliseconds(now).toString()
        } catch (_: Exception) {
        }

        // The session type comes from the file name through UploadSessionCreateType.fromFilePath;
        // a null name is passed as an empty string.
        val uploadSessionCreateType =
            UploadSessionCreateType.fromFilePath(uploadItem.fileName ?: "").type

        // An empty objectId is sent as a null parentDirId rather than an empty string.
        val request = UploadSessionCreateRequest(
            checksum = uploadItem.fileMd5 ?: "",
            checksumVersion = "v1.0.0",
            fileName = uploadItem.fileName ?: "",
            fileSize = uploadItem.fileSize.toString(),
            fileType = uploadSessionCreateType,
            lastModified = expires,
            parentDirId = uploadItem.objectId?.ifEmpty { null },
            scene = uploadItem.taskScene,
            chId = uploadItem.chId,
            chDirId = uploadItem.chDirId
        )
        // 判断是否过期
        val isUploadSessionExpired =
            uploadItem.uploadSettingExpires > 0L && uploadItem.uploadSettingExpires < System.currentTimeMillis()
        // A stored session is reused, with no server call and a false result, when its id is
        // non-empty and it has not expired; an expiry of 0 counts as never expiring. Example:
        // expiry 0 with a stored id returns here, while a past expiry or an empty id goes on to
        // request a new session.
        if (!isUploadSessionExpired && uploadItem.uploadSettingSessionId.isNullOrEmpty().not()) {
            return false
        }
        // When called from startUpload, any exception from this service call ends up in
        // startUpload's catch and then in handleUploadFailed.
        val result = LazyServices.getService().createUploadSession(request)
        var uploadSession: UploadSessionCreateResult? = null
        uploadSession = result.data

        val code = ResponseCode.fromCode(result.code)
        // When the server answers FILE_ALREADY_UPLOADED with file info, the file id and icon URL
        // are saved, the entry is cached and the task is marked COMPLETED without uploading any
        // chunk; returning true tells startUpload to stop.
        if (code == ResponseCode.FILE_ALREADY_UPLOADED && uploadSession != null) {
            // 处理文件已上传（秒传）
            uploadItem.apply {
                fileId = uploadSession.fileInfo.id
                fileUrl = uploadSession.fileInfo.thumbs.icon
            }
            getRecordDao().updateFileInfo(
                id = uploadItem.rowId,
                updatedTime = uploadItem.updatedTime,
                fileId = uploadItem.fileId ?: "",
                fileCoverUrl = uploadItem.fileUrl
            )
            // 缓存文件信息
            DirectoryCache.cacheItem(
                item = DirectoryItemDto.fromDirectoryListFileResult(uploadSession.fileInfo)
            )
            markCompleted(uploadItem)
            return true
        }

        // Any non-success code, or success without data, becomes an UploadException. The three PDF
        // privilege codes pick their reward-video variant only when msg equals the exact marker
        // string, and every other code maps to GET_UPLOAD_SESSION_ERROR.
        if (code != ResponseCode.SUCCESS || result.data == null || uploadSession == null) {
            logger.v("当前的msg信息为:${result.msg}")
            // 上传失败
            val errorType = when (code) {
                ResponseCode.INSUFFICIENT_STORAGE -> UploadErrorType.INSUFFICIENT_STORAGE
                ResponseCode.NO_UPLOAD_FILE_PRIVILEGE -> UploadErrorType.NO_UPLOAD_FILE_PRIVILEGE
                ResponseCode.NO_PDF_SCAN_UPLOAD_PRIVILEGE -> if (result.msg == "REWARD_VIDEO_PDF_SCAN_UPLOAD_NO_PRIVILEGE") UploadErrorType.REWARD_VIDEO_PDF_SCAN_UPLOAD_NO_PRIVILEGE else UploadErrorType.NO_PDF_SCAN_UPLOAD_PRIVILEGE
                ResponseCode.NO_PDF_CONVERT_UPLOAD_PRIVILEGE -> if (result.msg == "REWARD_VIDEO_PDF_CONVERT_UPLOAD_NO_PRIVILEGE") UploadErrorType.REWARD_VIDEO_PDF_CONVERT_UPLOAD_NO_PRIVILEGE else UploadErrorType.NO_PDF_CONVERT_UPLOAD_PRIVILEGE
                ResponseCode.NO_PDF_SIGN_PRIVILEGE -> if (result.msg == "REWARD_VIDEO_PDF_SIGNATURE_NO_PRIVILEGE") UploadErrorType.REWARD_VIDEO_PDF_SIGNATURE_NO_PRIVILEGE else UploadErrorType.PDF_SIGNATURE_NO_PRIVILEGE
                else -> UploadErrorType.GET_UPLOAD_SESSION_ERROR
            }
            throw UploadException(errorType, uploadItem.rowId, result.toString())
        }

        // 2. 更新数据库(只有第一次从服务端拿到数据时更新本地数据库)
        uploadItem.apply {
            // A new session overwrites chunk size, expiry and id; an expire string that
            // Instant.parse rejects becomes 0, which the reuse check above treats as never
            // expiring.
            uploadSettingChunkSize = uploadSession.chunkSize
            uploadSettingExpires = try {
                Instant.parse(uploadSession.expire).toEpochMilliseconds()
            } catch (e: Exception) {
                0L
            }
            uploadSettingSessionId = uploadSession.sessionId
            // 设置新的分片数据，需要将开始记录的时间更新为当前时间，用于计算任务更新
            updatedTime = System.currentTimeMillis()
        }
        logger.v("创建会话返回的文件信息:$uploadSession")
        getRecordDao().updateUploadSettings(
            id = uploadItem.rowId,
            uploadSettingChunkSize = uploadItem.uploadSettingChunkSize,
            uploadSettingExpires = uploadItem.uploadSettingExpires,
            updatedTime = uploadItem.updatedTime,
            uploadSettingSessionId = uploadItem.uploadSettingSessionId ?: ""
        )
        // 重置上传表中记录的进度信息
        uploadItem.apply {
            // Progress fields are set to -1 and every chunk row of this record is deleted, so the
            // following prepareChunks finds none and builds a fresh set sized by the new chunk
            // size.
            successChunkIndex = -1L
            successBytesSentTotal = -1L
            updatedTime = System.currentTimeMillis()
        }
        getRecordDao().updateChunkProgress(
            id = uploadItem.rowId,
            successChunkIndex = uploadItem.successChunkIndex,
            successBytesSentTotal = uploadItem.successBytesSentTotal,
            updatedTime = uploadItem.updatedTime
        )
        // Delete existing chunk records from Chunk DB
        getChunkDao().deleteChunksByUploadRecordId(uploadRecordId = uploadItem.rowId)
        // False here means a session is ready and the chunk upload should proceed.
        return false
    }

    /**
     * 删除远程服务器的会话
     * @param request 删除服务器上会话情况
     */
    suspend fun deleteRemoteSession(request: FileUploadSessionDeleteRequest) {
        // Filter out any blank session IDs.
        // If the resulting list is empty, no API call will be made.
        val validSessionIds = request.sessionIds.filter { it.isNotBlank() }

        // Blank ids are dropped first; with none left, the method returns without calling the
        // service.
        if (validSessionIds.isEmpty()) {
            logger.v("No valid session IDs found. Skipping remote delete request.")
            return
        }
        // Errors from the abort call are logged and swallowed, so clearUploadSession goes on with
        // its local reset even when the server call fails; copy keeps every other request field.
        try {
            // Provide the filtered list to the request.
            LazyServices.getService().abortUploadSession(request.copy(sessionIds = validSessionIds))
        } catch (e: Exception) {
            logger.s("delete remote session request error", e)
        }
    }
    /**
     * Logs the failure by type, maps coroutine cancellation to a user cancel or pause error when
     * the matching flag is set, refreshes stats and passes the final exception to the listener.
     * The cancelled flag is tested before paused, so a task with both flags set reports
     * CANCEL_ERROR.
     */
    suspend fun handleUploadFailed(error: Exception) {
        var exception = error
        when (exception) {
            is UploadException -> {
                logger.s(
                    "handleOnUploadFailed: UploadException localId=${uploadItem.rowId}, errorType=${exception.errorType}",
                    exception
                )
            }
            // 文件工厂的异常
            is FileFactoryException -> {
                logger.s(
                    "handleOnUploadFailed: FileFactoryException localId=${uploadItem.rowId}, errorType=${exception.errorType}",
                    exception
                )
            }
            // 用户造成的异常
            is UploadUserOperationException -> {
                logger.s(
                    "handleOnUploadFailed: UploadUserOperationException localId=${uploadItem.rowId}, errorType=${exception.errorType}",
                    exception
                )
            }

            is CancellationException -> {
                logger.w(
                    "handleOnUploadFailed: CancellationException localId=${uploadItem.rowId}==${exception.message}",
                    exception
                )
                // On the JVM, kotlinx coroutine cancellation uses this java.util.concurrent type,
                // so cancellation caught by startUpload arrives here; with neither flag set, the
                // original exception is passed on unchanged.
                if (cancelled) {
                    exception = UploadUserOperationException(
                        errorType = UploadUserOperationType.CANCEL_ERROR,
                        message = "User cancel task.",
                        localId = uploadItem.rowId
                    )
                } else if (paused) {
                    exception = UploadUserOperationException(
                        errorType = UploadUserOperationType.PAUSE_ERROR,
                        message = "User pause task.",
                        localId = uploadItem.rowId
                    )
                }
            }

            else -> {
                logger.s(
                    "handleOnUploadFailed: Unknown exception localId=${uploadItem.rowId}",
                    exception
                )
            }
        }
        // 更新上传统计信息
        updateUploadStats()
        listener?.onUploadFailed(uploadItem.rowId, exception)
    }

    /**
     * Fills chunkRecords either from the rows already stored for this record or by creating rows
     * for a new session. Stored rows in CHECKING, IN_PROGRESS, FAILED, PAUSE, CANCELLED or NETWORK
     * are reset to PENDING, and rows in any other status are kept as they are. New rows split the
     * file by uploadSettingChunkSize and also set the global upload concurrency.
     */
    suspend fun prepareChunks() {
        // Clearing first stops entries from an earlier call from staying in the map when the row
        // set has changed.
        chunkRecords.clear()
        // Load existing chunks from DB
        val existingChunks =
            getChunkDao().findChunksByUploadRecordId(uploadRecordId = uploadItem.rowId)
        if (existingChunks.isNotEmpty()) {
            logger.v("prepareChunks: Found ${existingChunks.size} chunk(s) for record_id = ${uploadItem.rowId}, skipping creation.")
            // Populate in-memory maps from existing DB chunks
            existingChunks.forEach { dbChunk ->
                val status = dbChunk.uploadStatus.let { UploadStatus.fromCode(it) }
                val item =
                    UploadChunkRecordEntityItem(
                        _id = dbChunk.id,
                        string_id = dbChunk.stringId,
                        user_id = dbChunk.userId,
                        status = dbChunk.status,
                        created_time = dbChunk.createdTime,
                        updated_time = dbChunk.updatedTime,
                        upload_record_id = dbChunk.uploadRecordId,
                        chunk_index = dbChunk.chunkIndex,
                        chunk_start = dbChunk.chunkStart,
                        chunk_end = dbChunk.chunkEnd,
                        chunk_size = dbChunk.chunkSize,
                        chunk_content_length = dbChunk.chunkContentLength,
                        upload_retry_count = dbChunk.uploadRetryCount,
                        upload_error_type = dbChunk.uploadErrorType,
                        upload_error_message = dbChunk.uploadErrorMessage.orEmpty(),
                        bytes_sent_total = dbChunk.bytesSentTotal,
                        upload_status = dbChunk.uploadStatus
                    )
                if (status == UploadStatus.CHECKING ||
                    status == UploadStatus.IN_PROGRESS ||
                    status == UploadStatus.FAILED ||
                    status == UploadStatus.PAUSE ||
                    status == UploadStatus.CANCELLED ||
                    status == UploadStatus.NETWORK
                ) {
                    logger.v("prepareChunks: chunk ${item._id} is in progress. Resetting to PENDING.")
                    // Only the status and timestamp are written back; bytes_sent_total is zeroed
                    // in this in-memory copy only, and the record's updatedTime doubles as the
                    // chunk's timestamp.
                    item.upload_status = UploadStatus.PENDING.code
                    uploadItem.updatedTime = System.currentTimeMillis()
                    item.bytes_sent_total = 0L
                    getChunkDao().updateChunkStatus(
                        id = item._id,
                        uploadStatus = item.upload_status,
                        updatedTime = uploadItem.updatedTime
                    )
                }
                chunkRecords[item._id] = item
            }
            // The resume path returns here and leaves UploadConfig.uploadConcurrency as it was.
            return
        }
        logger.v("prepareChunks: No chunks found, creating new chunk records for file: ${uploadItem.filePath}")
        val fileSize = uploadItem.fileSize
        val chunkSize = uploadItem.uploadSettingChunkSize
        // Ceiling division; chunkSize must be positive or the modulo throws ArithmeticException.
        // Example: a 25 MB file with 10 MB chunks leaves remainder 5, so 2 + 1 = 3 chunks; a
        // 0-byte file gives 0 chunks, which startUpload reports as LOCAL_CHUNK_RECORD_NOT_FOUND.
        val totalChunks = if (fileSize % chunkSize == 0L) {
            fileSize / chunkSize
        } else {
            fileSize / chunkSize + 1
        }
        // 智能并发数控制
        val concurrencyLevel = when {
            // 分片数不超过2：1线程
            totalChunks.toInt() <= 2 -> 1

            // 100MB以下：3线程
            fileSize <= 100 * 1024 * 1024 -> 3

            // 100MB以上：根据网络类型和文件大小动态调整
            else -> {
                // Above 100 MB, a base is picked by network type, then the result is
                // max(totalChunks / 2, base) capped at 5. Example: 300 MB in 10 MB chunks on Wi-Fi
                // gives 30 chunks, base 3 and max(15, 3) = 15, capped to 5; 300 MB in 100 MB
                // chunks on cellular gives 3 chunks, base 2 and max(1, 2) = 2.
                val baseThreads = when (UploadConfig.networkType) {
                    NetworkType.WIFI -> {
                        when {
                            fileSize > 500 * 1024 * 1024 -> 5  // 500MB以上: 5线程
                            fileSize > 100 * 1024 * 1024 -> 3  // 100MB-500MB: 3线程
                            else -> 3
                        }
                    }
                    NetworkType.CELLULAR -> {
                        when {
                            fileSize > 100 * 1024 * 1024 -> 2  // 流量网络 /处理大文件/保护流量
                            else -> 2
                        }
                    }
                }
                // 并发数至少为分片数的一半，最多5线程
                minOf((totalChunks.toInt() / 2).coerceAtLeast(baseThreads), 5)
            }
        }
        // A global setting rather than a field of this task, and it is set only when chunks are
        // newly created.
        UploadConfig.uploadConcurrency = concurrencyLevel
        logger.v("设置上传并发数: $concurrencyLevel, 总分片数: $totalChunks, 文件大小: ${CommonUtils.formatBytes(fileSize)}")
        // Create and save new chunks
        for (i in 0 until totalChunks) {
            val start = i * chunkSize
            val end = minOf(start + chunkSize, fileSize)
            val now = System.currentTimeMillis()
            // ----------------------- SAVE CHUNK TO DB -----------------------
            val chunkDao = getChunkDao()
            // Rows are inserted with _id 0 and an empty user id when getCurrentUser returns null;
            // string_id is a UUID without dashes.
            chunkDao.saveChunks(
                UploadChunkRecordEntityItem(
                    _id = 0L,
                    string_id = UUID.randomUUID().toString().replace("-", ""),
                    upload_retry_count = 0,
                    upload_error_message = "",
                    upload_record_id = uploadItem.rowId,
                    user_id = UserRepository.getCurrentUser()?.userId ?: "",
                    status = 0L,
                    chunk_index = i,
                    chunk_start = start,
                    chunk_end = end,
                    chunk_size = chunkSize,
                    upload_error_type = UploadErrorType.NO_ERROR.code,
                    upload_status = UploadStatus.PENDING.code,
                    chunk_content_length = end - start,
                    created_time = now,
                    updated_time = now,
                    bytes_sent_total = 0,
                )
            )
            // ----------------------------------------------------------------
        }
        // Re-fetch the chunks once, after they are all saved.
        val allChunksFromDb =
            getChunkDao().findChunksByUploadRecordId(uploadRecordId = uploadItem.rowId)

        logger.v("prepareChunks: Re-fetched ${allChunksFromDb.size} chunks after insert for record_id=${uploadItem.rowId}")
        // chunkRecords is keyed by _id and each inserted item carried 0, so the map is filled from
        // the rows read back with their stored ids, not from the inserted objects.
        allChunksFromDb.forEach { dbChunk ->
            val item =
                UploadChunkRecordEntityItem(
                    _id = dbChunk.id,
                    string_id = dbChunk.stringId,
                    user_id = dbChunk.userId,
                    status = dbChunk.status,
                    created_time = dbChunk.createdTime,
                    updated_time = dbChunk.updatedTime,
                    upload_record_id = dbChunk.uploadRecordId,
                    chunk_index = dbChunk.chunkIndex,
                    chunk_start = dbChunk.chunkStart,
                    chunk_end = dbChunk.chunkEnd,
                    chunk_size = dbChunk.chunkSize,
                    chunk_content_length = dbChunk.chunkContentLength,
                    upload_retry_count = dbChunk.uploadRetryCount,
                    upload_error_type = dbChunk.uploadErrorType,
                    upload_error_message = dbChunk.uploadErrorMessage.orEmpty(),
                    bytes_sent_total = dbChunk.bytesSentTotal,
                    upload_status = dbChunk.uploadStatus
                )
            chunkRecords[item._id] = item
        }

    }

    /**
     * Writes the number of COMPLETED chunks into successChunkIndex, e.g. 3 when three chunks are
     * COMPLETED. The byte total is forced to fileSize only when the record is COMPLETED; otherwise
     * it keeps the value last set by updateSpeedAndProgress or checkUploadSession. updatedTime is
     * persisted as it stands, not refreshed.
     */
    suspend fun updateUploadStats() {
        if (uploadItem.uploadStatus == UploadStatus.COMPLETED.code) {
            uploadItem.successBytesSentTotal = uploadItem.fileSize
        }
        // 获取实际的分片上传进度（已完成的chunk）
        uploadItem.successChunkIndex = chunkRecords.values.count {
            it.upload_status == UploadStatus.COMPLETED.code
        }.toLong()
        // 更新到数据库
        getRecordDao().updateChunkProgress(
            id = uploadItem.rowId,
            successChunkIndex = uploadItem.successChunkIndex,
            successBytesSentTotal = uploadItem.successBytesSentTotal,
            updatedTime = uploadItem.updatedTime
        )
    }

    /**
     * Only the caller that flips running from false to true launches the merge, and later callers
     * return while the flag stays true. The merge runs in a new IO-dispatcher scope, not in job,
     * so cancelJob does not cancel it.
     */
    fun launchUpload() {
        // The last chunk's end and the dispatch loop may both get here: the session is merged once.
        synchronized(this) {
            if (running) return
            running = true
        }
        CoroutineScope(Dispatchers.IO).launch {
            SessionMergeLambda(this@UploadTask)()
        }
    }

    /**
     * Runs the steps in a fixed order because each depends on the one before: the checksum feeds
     * the session request, the session sets the chunk size that prepareChunks divides by, and
     * chunkRecords must be filled before the completion check. Status changes here stay in memory,
     * and any exception, cancellation included, is logged and handed to handleUploadFailed instead
     * of being rethrown.
     */
    suspend fun startUpload() {
        try {
            // Clearing paused first means a later cancellation is not reported as a pause unless a
            // pause is requested again.
            paused = false
            logger.v("startUpload item._id = ${uploadItem.rowId}")
            // 只有在checking中可以将状态直接返回
            uploadItem.uploadStatus = UploadStatus.CHECKING.code
            // Step 1: Check and Update MD5
            checkAndUpdateMd5(uploadItem)
            // Step 2: Attempt to continue from where we left off (resume or instant upload)
            // If session already up (秒传），赶紧跳出当前文件的上传
            if (checkUploadSession()) {
                // 如果发现这个是秒传，那么就直接退出
                logger.v("startUpload: checkUploadSession returned true for localId=${uploadItem.rowId}")
                return
            }
            // Step 3: Fetch chunks from database
            prepareChunks()
            // Retrieve existing chunk records from local database
            if (chunkRecords.isEmpty()) {
                // This check runs before allChunksCompleted, which would return true for an empty
                // map and start a merge with no chunks.
                throw UploadException(
                    errorType = UploadErrorType.LOCAL_CHUNK_RECORD_NOT_FOUND,
                    message = "local chunk record not found",
                    localId = uploadItem.rowId
                )
            }
            uploadItem.uploadStatus = UploadStatus.IN_PROGRESS.code
            // 如果分片全是合并状态就进行合并分片的返回
            if (allChunksCompleted()) {
                launchUpload()
                return
            }
            // A new job starts only when none is stored or the stored one has finished or been
            // cancelled, so calling startUpload again while chunks upload does not start a second
            // uploader.
            if (job == null || job!!.isCompleted || job!!.isCancelled) {
                // Avoids re-launching the job if it's already active
                job = CoroutineScope(Dispatchers.IO).launch {
                    UploadCoroutineLambda(this@UploadTask)(this)
                }
            }

        } catch (e: Exception) {
            logger.s(
                "startUpload: Unknown Exception for id=${uploadItem.rowId}",
                e
            )
            handleUploadFailed(e)
        }
    }

    // 以下是任务上传过程中的暂停上传、取消上传、恢复上传
    fun cancelJob() {
        // 取消协程任务
        job?.cancel()
        // Nulling job lets the next startUpload pass its job check and launch afresh; cancel only
        // requests cooperative cancellation, so the old coroutine may still be finishing.
        job = null
    }

    /**
     * 所有分片上传成功后更新数据库并触发完成回调
     */
    suspend fun markCompleted(uploadItem: UploadRecordEntityItem) {
        // The parameter shadows the property of the same name, and this class only passes
        // uploadItem. Setting COMPLETED before updateUploadStats makes that call set
        // successBytesSentTotal to fileSize.
        uploadItem.apply {
            uploadStatus = UploadStatus.COMPLETED.code
            updatedTime = System.currentTimeMillis()
        }

        updateUploadStats()

        // The status row is written after the stats, and the listener is told last, once both are
        // stored.
        getRecordDao().updateUploadStatus(
            id = uploadItem.rowId,
            uploadStatus = uploadItem.uploadStatus,
            updatedTime = uploadItem.updatedTime
        )
        // If everything is successful, notify the listener.
        listener?.onUploadComplete(uploadItem.rowId)
    }

    // 计算上传速度和进度，速度使用0.4/0.8的平滑系数，进度使用0.8的平滑系数
    fun updateSpeedAndProgress(uploadingItem: UploadListItem) {
        // With no speed samples, the reported speed and sent bytes drop to 0, but avgSpeed keeps
        // its value, so the next sample is blended with it rather than taken raw.
        if (chunkSpeeds.isEmpty()) {
            // 没有活动上传，重置速度
            speedState = speedState.copy(bytesSentTotal = 0L)
            speedState.bytesPerSecond = 0L
        } else {
            val now = System.currentTimeMillis()
            // 初始化速度状态
            if (speedState.startTime == 0L) {
                speedState = speedState.copy(startTime = now)
            }
            if (speedState.endTime == 0L) {
                speedState.endTime = now
            }
            logger.v("Upload speed：${chunkSpeeds.size},${uploadedBytesByChunk.size},${speedSamples.size}")
            // 计算所有活动的上传速度（过滤掉超过2秒没更新的分片）
            val activeSpeeds = chunkSpeeds.values.filter {
                now - it.lastTime <= 2000L // 2秒内有更新
            }
            // Each active sample's rate is its byte difference times 1000 divided by its time
            // difference in milliseconds, and samples with no elapsed time are skipped. Example:
            // 512,000 bytes over 500 ms gives 1,024,000 bytes per second, and the rates of all
            // active samples are added together.
            val sumCurrentSpeedBytes = activeSpeeds.mapNotNull {
                val timeDiff = it.lastTime - it.startTime
                val byteDiff = it.bytesSent - it.lastBytesSent
                logger.v("Upload speed:timeDiff ${timeDiff}==${it.bytesSent}==${it.lastBytesSent}, bytesDiff: ${byteDiff}，${it.speed}")
                // 单个分片的速度 = 字节差 * 1000 / 时间差（毫秒转秒）
                if (timeDiff > 0) {
                    val calculatedSpeed = (byteDiff * 1000) / timeDiff
                    calculatedSpeed
                } else null
            }.run {
                if (this.isNotEmpty()) {
                    // This is the sum of the per-chunk rates. With no usable rate it is 0.
                    this.sum()
                } else 0L
            }
            // The rate moves toward the new sum by this factor: 0.4 when the sum is 0 and a rate
            // exists, 0.8 otherwise. Example: avgSpeed 1,000,000 with sum 2,000,000 gives
            // 1,800,000; with sum 0 it gives 600,000.
            val smoothingFactor = if (sumCurrentSpeedBytes == 0L && avgSpeed > 0) {
                0.4
            } else {
                0.8 // 高平滑（正常速度变化）
            }
            if (avgSpeed == 0L) {
                avgSpeed = sumCurrentSpeedBytes
            } else {
                avgSpeed = (avgSpeed + smoothingFactor * (sumCurrentSpeedBytes - avgSpeed)).toLong()
                // After blending, a positive current sum never leaves the smoothed rate below 100
                // bytes per second.
                if(avgSpeed < 100 && sumCurrentSpeedBytes > 0) {
                    avgSpeed = 100L
                }
            }
            speedState.bytesPerSecond = avgSpeed
            speedState = speedState.copy(bytesSentTotal = chunkSpeeds.values.sumOf { it.bytesSent })
            if(speedState.bytesPerSecond > 0) {
                logger.v("Upload speed: ${CommonUtils.formatSpeed(speedState.bytesPerSecond)}, Active chunks: ${uploadedBytesByChunk.size}")
            }
        }
        // -------------------------- Update upload progress data --------------------------
        // 计算实际的已上传字节数：只计算完全完成的分片和正在上传的分片进度
        var totalSuccessBytes = 0L
        // 计算成功上传的分片数量
        var successCount = 0
        // COMPLETED and MERGING chunks add their full content length and count toward
        // successCount; IN_PROGRESS chunks add bytes sent so far; PAUSE and CHECKING add only a
        // positive sent total; any other status adds nothing.
        for (chunk in chunkRecords.values) {
            when (chunk.upload_status) {
                UploadStatus.COMPLETED.code -> {
                    // 已完成：计入分片的全部字节
                    totalSuccessBytes += chunk.chunk_content_length
                    successCount++
                }

                UploadStatus.MERGING.code -> {
                    // 合并中：计入分片的全部字节
                    totalSuccessBytes += chunk.chunk_content_length
                    successCount++
                }

                UploadStatus.IN_PROGRESS.code -> {
                    // 正在上传：计入已发送的字节数
                    totalSuccessBytes += chunk.bytes_sent_total
                }
                UploadStatus.PAUSE.code, UploadStatus.CHECKING.code -> {
                    // 暂停或者是检查中
                    if (chunk.bytes_sent_total > 0) {
                        totalSuccessBytes += chunk.bytes_sent_total
                    }
                }
                // 其他状态（PENDING、FAILED）不计入已上传字节数
            }
        }
        // As in updateUploadStats this is a count, but here MERGING chunks are included.
        uploadItem.successChunkIndex = successCount.toLong()
        // 应用平滑处理到进度数据上
        val smoothedTotalBytes = if (lastTotalProgress == 0L) {
            // 首次，直接使用原始值
            lastTotalProgress = totalSuccessBytes
            totalSuccessBytes
        } else {
            // 对已上传字节数进行平滑处理
            val progressIncrement = totalSuccessBytes - lastTotalProgress
            // Moves 80% of the way to the new total. Example: last 1,000,000 and total 2,000,000
            // give 1,800,000; a drop to 500,000 gives 600,000, so the reported value can go down.
            lastTotalProgress = (progressIncrement * 0.8 + lastTotalProgress).toLong()
            lastTotalProgress
        }
        uploadItem.successBytesSentTotal = smoothedTotalBytes
        // The same smoothed value also lands in uploadItem, where updateUploadStats persists it.
        // Progress is this value divided by contentLength, e.g. 1,800,000 of 3,600,000 gives 0.5,
        // and a non-positive length gives 0 instead of dividing.
        uploadingItem.bytesSentTotal = smoothedTotalBytes
        // 计算进度（使用平滑后的字节数）
        uploadingItem.progress = if (uploadingItem.contentLength > 0) {
            (uploadingItem.bytesSentTotal.toFloat() / uploadingItem.contentLength.toFloat())
        } else 0f
        // 设置格式化后的速度信息
        val formattedSpeed = CommonUtils.formatSpeed(speedState.bytesPerSecond)
        uploadingItem.bytesPerSecond = speedState.bytesPerSecond
        uploadingItem.formattedSpeed = formattedSpeed
        uploadingItem.formattedContentLength = CommonUtils.formatBytes(uploadingItem.contentLength)
        uploadingItem.formattedBytesSentTotal = CommonUtils.formatBytes(
            uploadingItem.bytesSentTotal
        )
    }
}
