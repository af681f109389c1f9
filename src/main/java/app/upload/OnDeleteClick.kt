/*
 * Wraps one upload-list item in a UiIntent for delete-click handling.
 */
package app.upload

import app.compose.UiIntent
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

data class OnDeleteClick(val item: TaskUploadListViewItem) : UiIntent()
