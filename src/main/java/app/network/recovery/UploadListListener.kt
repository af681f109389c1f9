/*
 * Handles upload-manager callbacks for the service. A newly added task is restarted in the service
 * scope by pausing and then starting it after fixed delays, and on API 31 and above the service is
 * then promoted to the foreground. Each list change is turned into view groups and compared with
 * the previous snapshot in service.otherTasks to find items newly in the COMPLETE group, and each
 * of those items runs UploadCompleteAction. The snapshot is then replaced and checkDowngrade is
 * launched.
 */
package app.network.recovery

import app.data.model.UploadItem
import app.data.model.UploadListGroup
import app.download.UploadManager
import analytics.AnalyticsTracker
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.views.TaskUploadListViewGroup
import com.cloud.sophon.android.android.service.mainService.MainServerService
import com.cloud.sophon.android.models.dto.parameter.UploadTaskStats
import com.cloud.sophon.android.models.enums.UploadListGroupType
import upload.ShareItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 上传列表监听器
 */
class UploadListListener(
    private val service: MainServerService
) : ShareItem {

    override fun onUploadTaskAdded(uploadTaskId: Long) {
        try {
            service.scope.launch {
                try {
                    JsonLogger.v("====addUploadManageList====")
                    // Waits 3 s, cancels and pauses the task, waits 2 s, then starts it again,
                    // with only the task id filled into each UploadItem passed.
                    delay(3000)
                    UploadManager.cancelAndPauseTask(UploadItem(uploadTaskId = uploadTaskId))
                    delay(2000)
                    UploadManager.startTask(UploadItem(uploadTaskId = uploadTaskId))
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        if (!service.isForegroundRunning) {
                            service.ensureForeground()
                        }
                    }
                    AnalyticsTracker.logEvent("continue_upload_file", mapOf("content" to ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUploadStatsChanged(stats: UploadTaskStats) {
        JsonLogger.v("UploadTaskStats:$stats")
    }

    override fun onListChanged(list: List<UploadListGroup>) {
        // 计算新的分组
        val newList = TaskUploadListViewGroup.fromUploadListGroupList(list)
        val oldList = service.otherTasks
        // 前后列表较对是否有刚完成的文件
        if (oldList.isNotEmpty()) {
            JsonLogger.d("checkIsHaveUploadSuccess ${oldList.size} / ${newList.size}")
            val oldCompleteGroup = oldList.firstOrNull { it.groupType == UploadListGroupType.COMPLETE }
            val newCompleteGroup = newList.firstOrNull { it.groupType == UploadListGroupType.COMPLETE }
            if (oldCompleteGroup != null && newCompleteGroup != null) {
                // 获取旧和新的 localId 集合
                val oldIdSet = oldCompleteGroup.children.map { it.localId }.toSet()
                val newIdSet = newCompleteGroup.children.map { it.localId }.toSet()
                // 找出 newIds 比 oldIds 多出的 localId（即新完成的项）
                val diffIds = newIdSet - oldIdSet
                if (diffIds.isNotEmpty()) {
                    // 过滤 newCompleteGroup 中多出的项
                    val newlyCompletedItems = newCompleteGroup.children.filter { it.localId in diffIds }
                    // 输出新多出的项
                    newlyCompletedItems.forEach {
                        JsonLogger.d("checkIsHaveUploadSuccess Newly completed item: ${it.fileName}")
                        service.scope.launch {
                            UploadCompleteAction(it).run { invoke() }
                        }
                    }
                }
            }
        }
        // Stored after the comparison so that the next callback diffs against this list.
        service.otherTasks = newList
        // 检查是否降级
        service.scope.launch {
            service.checkDowngrade()
        }
    }
}
