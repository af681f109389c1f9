package app.directory3

import android.net.Uri
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem

/**
 * Converte os URIs em strings, cria um AddTaskToUploadItem com essa lista e o lastStackDto do estado atual do viewModel
 * e o emite em nullableState.
 */
class UploadUrisLambda(
    private val uris: List<Uri>,
    private val viewModel: DirectoryViewModel
) {
    suspend fun upload() {
        // An empty uri list still builds and emits an item with no values.
        val values = uris.map { uri -> uri.toString() }

        // lastStackDto is read when upload runs, not when the lambda is created.
        val dto = viewModel.operationState.value.lastStackDto
        val addTaskToUploadItem = AddTaskToUploadItem(
            values,
            dto
        )

        viewModel.nullableState.emit(addTaskToUploadItem)
    }
}
