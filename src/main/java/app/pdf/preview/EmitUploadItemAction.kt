/*
 * Wraps one upload item as an AddTaskToUploadList event and emits it on the view model's
 * eventFlow.
 */
package app.pdf.preview

import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem

class EmitUploadItemAction(
    val viewModel: PdfPreviewViewModel,
    val item: AddTaskToUploadItem,
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(AddTaskToUploadList(item))
    }
}
