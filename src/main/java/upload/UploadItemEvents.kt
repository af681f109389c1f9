package upload

import app.upload.UploadEvent
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

/** Pause this upload. */
data class PauseUploadItem(val item: TaskUploadListViewItem) : UploadEvent()

/** See whether the share/enjoy dialog is due. */
object ShowEnjoyDialogUploadEvent : UploadEvent()
