/*
 * Wraps the given upload item in an AddTaskToUploadList event and emits it on the view model's
 * eventFlow16, suspending the caller inside emit.
 */
package pdfpreview

import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem

/**
 * 上传任务事件发射器
 */
internal class UploadTaskEmitter(
    private val viewModel: PdfPreviewViewModel,
    private val uploadItem: AddTaskToUploadItem
) {
    suspend fun emitUploadTask() {
        viewModel.eventFlow16.emit(AddTaskToUploadList(uploadItem))
    }
}
