/*
 * Reacts to download-manager callbacks for the main service. Each new task list is turned into
 * view groups and compared with the service's previous snapshot, so that items which just finished
 * can be logged. The new list is then stored back on the service, and a downgrade check follows.
 * The service's transferTasks field is the shared state: it is read before each comparison and
 * written after it, so each call compares against the list from the previous call. Stats changes
 * are only logged, and download requests are ignored.
 */
package app.network.recovery

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewGroup
import com.cloud.sophon.android.android.service.mainService.MainServerService
import com.cloud.sophon.android.models.dto.parameter.DownloadTaskStats
import com.cloud.sophon.android.models.enums.DownloadListGroupType
import app.data.model.DownloadListGroup
import app.entity.DownloadRecordItem
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.log.LogTags
import json.JsonSerializer
import util.ModifierHelpers
import listener.DownloadListener2
import kotlinx.coroutines.launch

class DownloadStatusListener(val service: MainServerService) : DownloadListener2 {
    override fun onTaskStatsChanged(downloadTaskStats: DownloadTaskStats) {
        ServiceUtils.logTagFor(LogTags)
        JsonLogger.logVerbose("DownloadTaskStats:" + downloadTaskStats)
    }

    override fun onDownloadRequested(downloadRecordItem: DownloadRecordItem) {
    }

    override fun onTaskListChanged(list: List<DownloadListGroup>) {
        val newGroups = TaskDownloadListViewGroup.fromDownloadListGroupList(list)
        // Read before the assignment below, so this holds the snapshot from the previous callback.
        val oldTasks = service.transferTasks

        ServiceUtils.logTagFor(this)
        JsonLogger.logVerbose("=====onDownloadListener======" + JsonSerializer(1).toJson(oldTasks))
        ServiceUtils.logTagFor(this)
        ModifierHelpers.log(
            "=====onDownloadListener======",
            JsonSerializer(1).toJson(newGroups)
        )
        // With no previous snapshot there is nothing to compare against, so the first list only
        // seeds transferTasks.
        if (oldTasks.isNotEmpty()) {
            checkIsHaveDownloadSuccess(oldTasks, newGroups)
        }


        // Stored only after the comparison. Storing it first would make the old and new lists
        // identical, and no item would be reported.
        service.transferTasks = newGroups

        // The downgrade check runs in the service's scope only after the new snapshot is stored.
        service.scope.launch {
            service.checkDowngrade()
        }

    }

    private fun checkIsHaveDownloadSuccess(
        oldGroups: List<TaskDownloadListViewGroup>,
        newGroups: List<TaskDownloadListViewGroup>
    ) {
        ServiceUtils.logTagFor(service)
        JsonLogger.logVerbose("checkIsHaveDownloadSuccess " + oldGroups.size + " / " + newGroups.size)

        // Only the first group of type COMPLETE in each list is used, and the two groups are
        // compared by localId rather than by object.
        val oldComplete = oldGroups.firstOrNull { it.groupType == DownloadListGroupType.COMPLETE }
        val newComplete = newGroups.firstOrNull { it.groupType == DownloadListGroupType.COMPLETE }

        if (null != oldComplete && null != newComplete) {
            val oldCompleteGroup = oldComplete.children.map { it.localId }.toSet()
            val newCompleteGroup = newComplete.children.map { it.localId }.toSet()
            // Set difference: old {1, 2} and new {1, 2, 3} give {3}. An item that left the group
            // is not reported, and if the new list has no COMPLETE group nothing is logged.
            val newlyCompleted = newCompleteGroup - oldCompleteGroup
            ServiceUtils.logTagFor(service)
            JsonLogger.logVerbose("checkIsHaveDownloadSuccess==newCompleteGroup=== $newlyCompleted")
            if (newlyCompleted.isNotEmpty()) {
                val newlyCompletedItems =
                    newComplete.children.filter { newlyCompleted.contains(it.localId) }
                newlyCompletedItems.forEach { item ->
                    ServiceUtils.logTagFor(service)
                    ModifierHelpers.log(
                        "checkIsHaveDownloadSuccess Newly completed item: ",
                        item.fileName
                    )
                }
            }
        } else if (newComplete != null && newComplete.children.size == 1) {
            val newCompleteGroup = newComplete.children.map { it.localId }.toSet()
            val newlyCompleted = newCompleteGroup
            if (newlyCompleted.isNotEmpty()) {
                val newlyCompletedItems =
                    newComplete.children.filter { newlyCompleted.contains(it.localId) }
                newlyCompletedItems.forEach { item ->
                    ServiceUtils.logTagFor(service)
                    ModifierHelpers.log(
                        "checkIsHaveDownloadSuccess Newly completed item: ",
                        item.fileName
                    )
                }
            }
        }
    }

}
