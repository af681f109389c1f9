/*
 * Subclass of UploadEvent that carries one upload list item to cancel.
 */
package app.upload

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

class CancelUploadItem(val item: TaskUploadListViewItem) : UploadEvent()
