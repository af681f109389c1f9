/*
 * Converts data-model download list groups into view groups, copying count and group type and
 * mapping each child through TaskDownloadListViewItem.fromDownloadListItem.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.models.enums.DownloadListGroupType
import app.data.model.DownloadListGroup

data class TaskDownloadListViewGroup(
    var count: Long,
    var groupType: DownloadListGroupType,
    var children: List<TaskDownloadListViewItem>
) {
    companion object {
        fun fromDownloadListGroup(group: DownloadListGroup): TaskDownloadListViewGroup {
            return TaskDownloadListViewGroup(
                group.count,
                groupType = group.groupType,
                children = group.children.map { TaskDownloadListViewItem.fromDownloadListItem(it) }
            )
        }

        fun fromDownloadListGroupList(list: List<DownloadListGroup>): List<TaskDownloadListViewGroup> {
            // Keeps the input order and size, so an empty list gives an empty list.
            return list.map { fromDownloadListGroup(it) }
        }
    }
}
