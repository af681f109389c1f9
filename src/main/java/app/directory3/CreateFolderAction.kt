/*
 * Creates a folder through DirectoryRepository while the view model shows a loading state. On a
 * success code, the returned directory id, if present, is opened as the selected directory under
 * the given folder name, and the create dialog is closed. Other codes go to postResult. Exceptions
 * are printed and passed to postError, and the finally block clears the loading flag on every
 * path.
 */
package app.directory3

import app.lifecycle2.LogManager
import app.log.Logger2
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryCreateRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryCreateResultDto
import app.download.DirectoryRepository
import kotlinx.coroutines.CoroutineScope

class CreateFolderAction(
    private val viewModel: DirectoryViewModel,
    private val createRequest: DirectoryCreateRequestDto,
    private val folderName: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each state update copies the current value, so other flags keep their values.
        viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = true)
        try {
            val response = DirectoryRepository.createDirectory(createRequest)
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                LogManager.logScope(scope)
                Logger2.log("createFolderCheck response = $response")
                // The cast is to a nullable type, so a missing data payload skips the selection
                // but still closes the dialog.
                val resultDto = response.data as DirectoryCreateResultDto?
                resultDto?.let {
                    viewModel.onDirectorySelected(
                        DirectoryIntentItem(
                            stackId = null,
                            fileName = folderName,
                            directoryPath = "",
                            directoryId = it.directoryId
                        )
                    )
                }
                viewModel.operationState.value = viewModel.operationState.value.copy(isShowCreateFolderDialog = false)
            } else {
                viewModel.postResult(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Create folder", e)
        } finally {
            viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
        }
    }
}
