/*
 * Wraps one upload-list item in a UiIntent for item-click handling.
 */
package app.upload

import app.compose.UiIntent
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

data class OnItemClick(val item: TaskUploadListViewItem) : UiIntent()
