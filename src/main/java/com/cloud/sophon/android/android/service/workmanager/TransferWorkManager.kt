/*
 * Schedules upload and download work with WorkManager. An upload becomes one request whose input
 * carries the file paths as a JSON string together with the directory and channel ids. A download
 * list is split into chunks of 20, and each chunk is written as JSON to a private file named with
 * a prefix, a group UUID and the chunk index. One DownloadWorker per file is then enqueued as a
 * sequential chain, so batch i+1 starts only after batch i succeeds. Passing only the file name
 * keeps each worker's input data well under WorkManager's 10 KB Data limit.
 */
package com.cloud.sophon.android.android.service.workmanager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.cloud.sophon.android.android.models.intent.AddTaskToDownloadItem
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import json.JsonSerializer
import logging.logVerbose
import java.util.UUID
import java.util.concurrent.TimeUnit

object TransferWorkManager {
    // 每批的目录项数量
    private const val BATCH_SIZE = 20

    // 临时文件前缀
    private const val TEMP_FILE_PREFIX = "download_batch_"

    private fun toJson(any: Any): String {
        return JsonSerializer(1).toJson(any)
    }

    fun initUploadDownloadListener(context: Context) {

    }

    fun enqueueUploadTask(context: Context, item: AddTaskToUploadItem) {
        // Data can hold only primitives, strings and arrays of them, so the path list travels as
        // one JSON string.
        val jsonArray = toJson(item.filePathList)
        val inputData = workDataOf(
            "filePathList" to jsonArray,
            "directoryId" to item.stackDto?.directoryId,
            "chDirId" to item.chDirId,
            "chId" to item.chId
        )
        // The constraints are empty, so the work does not wait for a network or for charging.
        val constraints = Constraints.Builder()
            .build()

        val request = OneTimeWorkRequestBuilder<UploadWorker>()
            .setInputData(inputData)
            // 失败重试策略：指数退避，10秒开始
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .apply {
                // The request is expedited only on API 31+. When the expedited quota runs out, it
                // runs as ordinary work instead of being dropped.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }
            }
            .build()

        WorkManager.getInstance(context).enqueue(request)
    }

    fun enqueueDownloadTask(context: Context, item: AddTaskToDownloadItem) {
        val directoryItemList = item.directoryItemList

        // This early return also keeps first() below from throwing on an empty list.
        if (directoryItemList.isEmpty()) {
            return
        }

        // 生成唯一的组 ID，用于关联同一批次的任务
        val groupId = UUID.randomUUID().toString()

        // 分批处理
        val batches = directoryItemList.chunked(BATCH_SIZE)

        // 创建所有工作请求
        val workRequests = batches.mapIndexed { index, batch ->
            // 将批次数据序列化到应用内部存储的文件中
            val json = toJson(batch)
            // For example, "download_batch_<uuid>_2". DownloadWorker recovers the group prefix by
            // cutting at the last underscore, which works because a UUID contains no underscores.
            val fileName = "${TEMP_FILE_PREFIX}${groupId}_${index}"

            // Each file is fully written before any work is enqueued, so it exists when its worker
            // runs. The random group id keeps the names of concurrent downloads apart.
            val file = context.openFileOutput(fileName, Context.MODE_PRIVATE)
            file.use { fileOutputStream ->
                fileOutputStream.write(json.toByteArray())
            }

            // 只传递文件文件名，不传递整个数据
            val inputData = workDataOf(
                "batchFileName" to fileName,
                "batchIndex" to index,
                "totalBatches" to batches.size,
                "groupId" to groupId
            )

            val constraints = Constraints.Builder()
                .build()

            OneTimeWorkRequestBuilder<DownloadWorker>()
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build()
        }

        // 使用 WorkContinuation 串联所有任务
        var continuation = WorkManager.getInstance(context)
            .beginWith(workRequests.first())

        // 添加后续任务
        for (i in 1 until workRequests.size) {
            // Each then makes the next batch depend on the one before, so one failed batch marks
            // every later batch failed without running it.
            continuation = continuation.then(workRequests[i])
        }

        // 入队任务
        continuation.enqueue()

        // BATCH_SIZE is the largest a batch can be; the last batch may hold fewer files.
        logVerbose("TransferWorkManager: 已将下载任务分成 ${batches.size} 批处理，每批 $BATCH_SIZE 个文件")
    }
}
