/*
 * A MelmeLorAction data class holding the single upload list item it targets.
 */
package app.upload

import app.compose.MelmeLorAction
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

data class OnStartClick(val item: TaskUploadListViewItem): MelmeLorAction()
