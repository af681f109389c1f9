/*
 * Runs one background upload request: it reads a JSON array of file paths and target directory
 * identifiers from the work input, builds an AddUploadTaskDto and passes it to
 * UploadManager.addUploadTask. An empty or unreadable path list ends the work as failure. Any
 * exception from the steps is logged and mapped to retry or failure by the text of its message.
 */
package com.cloud.sophon.android.android.service.workmanager

import android.content.Context
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cloud.sophon.android.models.dto.parameter.AddUploadTaskDto
import app.core.base.CommonUtils
import app.log.JsonLogger
import tags.tagName
import app.download.UploadManager

/**
 * 文件上传工作器
 *
 * 使用 WorkManager 执行文件上传任务。
 * 支持失败重试。
 *
 * @property context 应用上下文
 * @param workerParams 工作器参数
 */
class UploadWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * 执行工作
     *
     * @return 工作结果
     */
    override suspend fun doWork(): Result {
        // Every step inside this try sends its exceptions to the catch below, where shouldRetry
        // chooses between Result.retry() and Result.failure().
        return try {
            // 从输入数据中获取参数
            val filePathListJson = inputData.getString("filePathList")
            // 解析文件路径列表
            val filePathList = parseDirectoryItemListJson(filePathListJson)
            // Each key that is absent from inputData comes back as null.
            val directoryId = inputData.getString("directoryId")
            val chId = inputData.getString("chId")
            val chDirId = inputData.getString("chDirId")

            tagName()
            JsonLogger.logVerbose("UploadWorker: 开始处理上传任务，文件数量: ${filePathList.size}")

            // An empty list also covers input that was missing, blank or not parseable, because
            // parseDirectoryItemListJson returns an empty list in those cases; failure() is
            // returned, so this input is not retried.
            if (filePathList.isEmpty()) {
                tagName()
                JsonLogger.logDebug("UploadWorker: 文件列表为空，取消上传任务")
                return Result.failure()
            }

            // 创建上传任务
            val uploadTaskDto = AddUploadTaskDto(
                filePathList,
                if (TextUtils.isEmpty(chId)) directoryId else "",
                chId,
                chDirId
            )

            // The DTO receives directoryId only when chId is null or empty; for example, chId "a"
            // sends "" as the directory.
            tagName()
            JsonLogger.logVerbose("UploadWorker: 添加上传任务到队列，目标目录ID: ${directoryId ?: "根目录"}")
            
            // 将任务添加到上传队列
            UploadManager.addUploadTask( uploadTaskDto)
            
            tagName()
            JsonLogger.logDebug("UploadWorker: 开始执行所有上传任务")

            tagName()
            JsonLogger.logDebug("UploadWorker: 上传任务已成功添加到队列")

            // Success means only that addUploadTask returned without throwing.
            Result.success()

        } catch (e: Exception) {
            tagName()
            JsonLogger.logError("UploadWorker: 上传任务处理失败", e)
            
            // 判断是否应该重试
            if (shouldRetry(e)) {
                tagName()
                JsonLogger.logWarning("UploadWorker: 将重试上传任务")
                Result.retry()
            } else {
                tagName()
                JsonLogger.logWarning("UploadWorker: 上传任务无法继续")
                Result.failure()
            }
        }
    }

    /**
     * 解析目录项目列表JSON字符串为文件路径列表
     *
     * @param jsonStr JSON字符串
     * @return 文件路径列表
     */
    private fun parseDirectoryItemListJson(jsonStr: String?):  List<String> {
        // A null or empty input string skips parsing and gives an empty list.
        if (jsonStr.isNullOrEmpty()) return emptyList()

        return try {
            // The input must be a JSON array whose elements all read as strings. Any other input
            // throws, and the catch then drops even the elements already collected.
            val jsonArray = CommonUtils.parseJsonString(jsonStr).asJsonArray
            val filePathList = mutableListOf<String>()
            
            for (item in jsonArray) {

            val  filePath = item.asString
                filePathList.add(filePath)
            }
            filePathList
        } catch (e: Exception) {
            tagName()
            JsonLogger.logError("UploadWorker: 解析文件路径列表失败", e)
            emptyList()
        }
    }

    /**
     * 判断是否应该重试
     *
     * @param exception 异常信息
     * @return 是否应该重试
     */
    private fun shouldRetry(exception: Exception): Boolean {
        // 根据异常信息判断是否应该重试
        return when {
            // The matching is case-sensitive, so "Network error" does not match. A null message
            // makes every branch false, so the result is no retry.
            exception.message?.contains("network") == true -> true
            exception.message?.contains("timeout") == true -> true
            exception.message?.contains("connection") == true -> true
            else -> false
        }
    }
}
