/*
 * Defines an UploadEvent subclass that carries a single TaskUploadListViewItem payload.
 */
package app.upload

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

class TaskItemIntent(
    val item: TaskUploadListViewItem,
) : UploadEvent()
