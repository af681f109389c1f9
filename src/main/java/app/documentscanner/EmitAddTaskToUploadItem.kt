/*
 * Sends one upload task onto the view model's events, wrapped as an AddTaskToUploadList intent.
 */
package app.documentscanner

import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem

class EmitAddTaskToUploadItem(
    private val viewModel: DocumentScannerViewModel,
    private val item: AddTaskToUploadItem
) {

    suspend fun emitItem() {
        viewModel.events.emit(AddTaskToUploadList(item))
    }
}
