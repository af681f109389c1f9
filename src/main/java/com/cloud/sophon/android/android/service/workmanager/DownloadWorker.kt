/*
 * Runs one link of a chained download job that WorkManager executes in the background. Its input
 * data names a batch file in app-private storage and gives the batch index, the batch count and a
 * group id. The worker parses the file's JSON array into DirectoryListViewItem objects, converts
 * them into an AddDownloadTaskDto, hands that to DownloadTaskManager and then deletes the file.
 * When the batch is empty or any step throws, it deletes every remaining file of the group and
 * returns failure, which also fails the batches chained after it. doWork never returns retry, so
 * the backoff set when the work was enqueued never applies.
 */
package com.cloud.sophon.android.android.service.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.download.DownloadTaskManager
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.dto.parameter.AddDownloadTaskDto
import com.cloud.sophon.android.models.enums.FileExtensionType
import logging.logDebug
import logging.logError
import logging.logVerbose
import logging.AppLogger
import app.core.base.CommonUtils

class DownloadWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            val batchFileName = inputData.getString("batchFileName")
            // The -1 defaults are never checked and appear only in the log messages.
            val batchIndex = inputData.getInt("batchIndex", -1)
            val totalBatches = inputData.getInt("totalBatches", -1)
            val groupId = inputData.getString("groupId")

            // Without a file name or a group id, the worker fails without deleting any file.
            if (batchFileName == null || groupId == null) {
                return Result.failure()
            }

            logVerbose("DownloadWorker: 处理批次 $batchIndex/$totalBatches, groupId: $groupId")

            // 从文件中读取目录项列表
            val directoryItemList = readBatchFromFile(batchFileName)

            // readBatchFromFile returns an empty list for a missing file, for a parse error and
            // for an empty JSON array, so all three cases end here.
            if (directoryItemList.isEmpty()) {
                logDebug("DownloadWorker: 目录项列表为空，取消下载任务")
                cleanupFailedBatches(batchFileName)
                return Result.failure()
            }

            // 将任务添加到下载管理器
            val addToDownloadItemDtoList =
                with(DirectoryListViewItem) { directoryItemList.toAddToDownloadItemDtoList() }
            val param = AddDownloadTaskDto(addToDownloadItemDtoList)
            // The file is deleted after the tasks are added. If adding throws, the catch
            // below deletes it and the later batches' files, and fails the work.
            DownloadTaskManager.addDownloadTasks(param)

            // 清理临时文件
            cleanupBatchFile(batchFileName)

            logVerbose("DownloadWorker: 批次 $batchIndex 处理完成，共 ${directoryItemList.size} 个文件")
            return Result.success()

        } catch (e: Exception) {
            e.printStackTrace()
            // The file name is read again here because the local value from the try block is out
            // of scope in the catch.
            inputData.getString("batchFileName")?.let { cleanupFailedBatches(it) }
            return Result.failure()
        }
    }

    /**
     * 从文件中读取目录项列表
     */
    private fun readBatchFromFile(fileName: String): List<DirectoryListViewItem> {
        // Any error while reading or parsing the whole file is logged, and an empty list is
        // returned instead of an exception.
        return try {
            // getFileStreamPath resolves the name inside the app's files directory, where
            // openFileOutput wrote the batch.
            val file = context.getFileStreamPath(fileName)
            if (!file.exists()) {
                AppLogger.logWarning("DownloadWorker: 批次文件不存在: $fileName")
                return emptyList()
            }

            val json = file.readText()
            val parsed = CommonUtils.parseJsonString(json).asJsonArray
            parsed.map {
                val obj = it.asJsonObject
                // Each missing field gets a default: "" for strings, 0 for numbers and false for
                // booleans. channelFileId stays null, and fileUrlHeaders is never read from the
                // file, so it is always empty.
                DirectoryListViewItem(
                    false,
                    fileId = obj["fileId"]?.asString ?: "",
                    fileParentId = obj["fileParentId"]?.asString ?: "",
                    fileRecentId = obj["fileRecentId"]?.asString ?: "",
                    fileName = obj["fileName"]?.asString ?: "",
                    fileSize = obj["fileSize"]?.asLong ?: 0L,
                    fileExtensionType = try {
                        // valueOf throws on a name that is not in the enum, and the catch maps
                        // that name to OTHER, as it does an absent value.
                        FileExtensionType.valueOf(obj["fileExtensionType"]?.asString ?: "OTHER")
                    } catch (e: Exception) {
                        FileExtensionType.OTHER
                    },
                    fileThumbUrl = obj["fileThumbUrl"]?.asString ?: "",
                    filePreviewUrl = obj["filePreviewUrl"]?.asString ?: "",
                    fileUrlHeaders = emptyMap(),
                    localFilePath = obj["localFilePath"]?.asString ?: "",
                    localFileCoverPath = obj["localFileCoverPath"]?.asString ?: "",
                    directoryPath = obj["directoryPath"]?.asString ?: "",
                    isDirectory = obj["isDirectory"]?.asBoolean ?: false,
                    isLocalFileExists = obj["isLocalFileExists"]?.asBoolean ?: false,
                    updateTime = obj["updateTime"]?.asLong ?: 0L,
                    createTime = obj["createTime"]?.asLong ?: 0L,
                    fileDuration = obj["fileDuration"]?.asLong ?: 0L,
                    isInArchive = obj["isInArchive"]?.asBoolean ?: false,
                    isFromShare = obj["isFromShare"]?.asBoolean ?: false,
                    isHighlight = obj["isHighlight"]?.asBoolean ?: false,
                    channelFileId = obj["channelFileId"]?.asString,
                    childFileNum = obj["childFileNum"]?.asLong ?: 0,
                    childFolderNum = obj["childFolderNum"]?.asLong ?: 0
                )
            }
        } catch (e: Exception) {
            logError("DownloadWorker: 解析目录项列表失败", e)
            emptyList()
        }
    }

    /**
     * Deletes this batch's file and those of the later batches of its group, which the failure
     * leaves unrun. Earlier batches deleted their own files when they succeeded.
     */
    private fun cleanupFailedBatches(fileName: String) {
        // For example, "download_batch_1a2b-..._3" gives the prefix "download_batch_1a2b-..._".
        // The group id is a UUID, which contains hyphens but no underscore, so only the batch
        // index is cut off and every file of the group that still exists matches.
        val groupPrefix = fileName.substringBeforeLast('_') + "_"
        // The ?. calls skip cleanup when fileList() returns null.
        context.fileList()?.filter { it.startsWith(groupPrefix) }?.forEach { cleanupBatchFile(it) }
    }

    /**
     * 清理批次文件
     */
    private fun cleanupBatchFile(fileName: String) {
        try {
            // deleteFile returns false for a file that is already gone rather than throwing, so
            // running cleanup twice does no harm.
            context.deleteFile(fileName)
        } catch (e: Exception) {
            logError("DownloadWorker: 清理批次文件失败: $fileName", e)
        }
    }
}
