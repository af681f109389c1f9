/*
 * Wraps the given upload item in an AddTaskToUploadList effect and emits it through the view
 * model's effects.
 */
package app.scanner

import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem

class UploadTaskEmitter(
    private val viewModel: DocumentRecognizedViewModel,
    private val uploadItem: AddTaskToUploadItem
) {
    suspend fun emitTask() {
        viewModel.effects.emit(AddTaskToUploadList(uploadItem))
    }

}
