/*
 * A MelmeLorAction data class wrapping one upload list item, so equality compares that item.
 */
package app.upload

import app.compose.MelmeLorAction
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

data class OnOpenTaskLink(val item: TaskUploadListViewItem): MelmeLorAction()
