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
        // Set before the request, and cleared in finally whatever the result.
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)
        try {
            val response = DirectoryRepository.createDirectory(createRequest)
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                LogManager.logScope(scope)
                Logger2.log("createFolderCheck response = $response")
                // A null payload skips navigation, but the dialog below is still closed.
                val resultDto = response.data as DirectoryCreateResultDto?
                resultDto?.let {
                    // Opens the new folder as a non-root directory with no parent id and an empty
                    // path.
                    viewModel.navigateToDirectory(
                        DirectoryIntentItem(
                            parentId = null,
                            dirName = folderName,
                            dirPath = "",
                            dirId = it.directoryId,
                            isRoot = false
                        )
                    )
                }
                // Closed only on success, so on an error code the dialog stays open.
                viewModel.uiState.value = viewModel.uiState.value.copy(showCreateFolderDialog = false)
            } else {
                viewModel.handleError(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.logError("Create folder", e)
        } finally {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
