/*
 * A MelmeLorAction data class holding one upload list item; equality compares that item.
 */
package app.upload

import app.compose.MelmeLorAction
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

data class OnPauseClick(val item: TaskUploadListViewItem): MelmeLorAction()
