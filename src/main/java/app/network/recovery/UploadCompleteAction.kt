/*
 * Logs an upload completion for one item and reports a success event to analytics. It catches any
 * Exception, so a logging or tracking failure is only written to the error log and is not passed
 * to the caller.
 */
package app.network.recovery

import analytics.AnalyticsTracker

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

import kotlinx.coroutines.CoroutineScope

/**
 * 处理上传完成事件
 */
class UploadCompleteAction(private val item: TaskUploadListViewItem) {
    /**
     * 记录上传完成日志并上报事件
     */
    suspend operator fun CoroutineScope.invoke() {
        try {
            ServiceUtils.tagOf(this)
            // The message carries the item's file name and local path. apply runs the analytics
            // call after logging, whatever logVerbose returns.
            JsonLogger.logVerbose("上传完成：${item.fileName}，文件路径：${item.localFilePath}").apply {
                AnalyticsTracker.logEvent("file_upload_success", mapOf("content" to ("")))
            }

        } catch (e: Exception) {
            ServiceUtils.tagOf(this)
            JsonLogger.logError("处理上传完成事件出错", e)
        }
    }
}
