/*
 * Subclass of UploadEvent that carries one upload list item to show.
 */
package app.upload

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

class ShowUploadItem(val item: TaskUploadListViewItem) : UploadEvent()
