/*
 * Builds task-page view groups from upload list groups, copying count and group type and
 * converting each child through TaskUploadListViewItem.fromUploadListItem.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.models.enums.UploadListGroupType
import app.data.model.UploadListGroup

/**
 * <p> 任务页 - 目录
 *
 */
data class TaskUploadListViewGroup(
    var isUpload: Boolean,

    var count: Long,
    //目录类型
    var groupType: UploadListGroupType,
    //子项
    var children: List<TaskUploadListViewItem>
) {
    companion object {

        /**
         * isUpload is always set to true, and children keep their source order.
         */
        fun fromUploadListGroup(group: UploadListGroup): TaskUploadListViewGroup {
            return TaskUploadListViewGroup(
                isUpload = true,
                count = group.count,
                groupType = group.groupType,
                children = group.children.map { TaskUploadListViewItem.fromUploadListItem(it) }

            )
        }

        /**
         * 转换List
         */
        fun fromUploadListGroupList(list: List<UploadListGroup>): List<TaskUploadListViewGroup> {
            // Output keeps input order; an empty list gives an empty result.
            return list.map { fromUploadListGroup(it) }
        }

    }
}
