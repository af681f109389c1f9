/*
 * Handles files chosen from the system picker according to the systemFileSelectType held in the
 * view model's operation state. For uploads, it tags the item with the activity's pendingName and
 * pendingPath, binds the transfer service, and enqueues through the new or old path chosen by
 * useNewUpload. It then shows a toast with a view button. For PDF creation, it opens the document
 * scanner with the picked image paths. For child calls, it hands the paths to the activity. A null
 * item does nothing; otherwise the nullable state is cleared afterwards.
 */
package app.directory3

import analytics.AnalyticsTracker
import android.text.TextUtils
import app.global.useNewUpload
import app.lifecycle2.LogManager
import app.log.LogTags
import app.log.Logger2
import app.logger.AppLogger
import app.network.recovery.TransferViewModel
import android.content.Intent
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import com.cloud.sophon.android.android.models.enums.DocumentScannerFromType
import com.cloud.sophon.android.android.models.enums.SystemFileSelectType
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem

class UploadTaskAction(
    private val viewModel: DirectoryViewModel,
    private val activity: DirectoryOperationActivity
) {
    suspend operator fun invoke(uploadItem: AddTaskToUploadItem?) {
        if (uploadItem != null) {
            // The select type is read from the state at call time, so it must be set before the
            // picker result is delivered.
            when (viewModel.operationState.value.systemFileSelectType) {
                SystemFileSelectType.SELECT_TO_UPLOAD -> {
                    if (!TextUtils.isEmpty(activity.pendingName) && TextUtils.isEmpty(activity.pendingPath)) {
                        activity.pendingPath = ""
                        AnalyticsTracker.logEvent("group_chat_upload_local", mapOf("content" to ""))
                    }
                    // The upload carries whatever pendingName and pendingPath hold on the activity
                    // when this runs, after the adjustment above.
                    uploadItem.chId = activity.pendingName
                    uploadItem.chDirId = activity.pendingPath
                    // Both upload paths enqueue only while serviceBinder is non-null, so the
                    // transfer service is bound first, as for downloads. The logging and toast
                    // below run either way.
                    activity.startServerIfNotRunning()
                    if (useNewUpload) {
                        if (activity.serviceBinder != null) {
                            TransferViewModel.enqueueUpload(activity, uploadItem)
                        }
                    } else {
                        if (activity.serviceBinder != null) {
                            TransferViewModel.enqueueUploadFromApp(uploadItem)
                        }
                    }
                    Logger2.logDebug("upload", AppLogger, uploadItem)
                    LogManager.logScope(LogTags)
                    activity.showButtonToast(
                        activity.getString(R.string.added_to_upload_list),
                        activity.getString(R.string.view),
                        DirectoryClickAction(activity, 0)
                    )
                }

                SystemFileSelectType.SELECT_IMAGE_TO_CREATE_PDF -> {
                    val scannerItem = DocumentScannerIntentItem(
                        fromType = DocumentScannerFromType.FROM_IMAGE_PICK,
                        imagePathList = uploadItem.filePathList
                    )
                    // The scanner item travels as an intent extra under this key, with
                    // FROM_IMAGE_PICK marking that the images came from the picker.
                    activity.startActivity(
                        Intent(activity, DocumentScannerActivity::class.java)
                            .putExtra("extra_document_scanner_intent_item", scannerItem)
                    )
                }

                SystemFileSelectType.SELECT_IMAGE_CALL_TO_CHILD -> {
                    activity.onFilesSelected(uploadItem.filePathList)
                }
            }
            // Cleared after whichever branch ran; a null uploadItem leaves it untouched.
            viewModel.nullableState.value = null
        }
    }
}
