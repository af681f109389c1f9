package app.scanner

import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.models.dto.parameter.AddToUploadItemDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryCreateRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryCreateResultDto
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto
import app.download.DirectoryRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateScanDirectory(
    private val viewModel: DocumentRecognizedViewModel,
    private val text: String
) {
    /**
     * Creates the scanner directory, then queues the text for upload into it. An exception closes
     * the loaders and is shown to the user; a cancellation is passed on.
     */
    suspend operator fun invoke() {
        try {
            // 1. Create Directory
            val requestDto = DirectoryCreateRequestDto("DocumentScanner", "", "")
            val response = DirectoryRepository.createDirectory(requestDto)

            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                val directoryId = (response.data as DirectoryCreateResultDto?)?.directoryId

                // A success code without a usable id falls through to handleErrorResult, like a
                // failed response.
                if (!directoryId.isNullOrBlank()) {
                    AddToUploadItemDto(text, directoryId, 2L)

                    val intentItem = AddTaskToUploadItem(
                        arrayListOf(text),
                        DirectoryStackListResultDto("", "", "", directoryId, "", "", false)
                    )

                    // 2. Enqueue tasks on the main thread
                    CoroutineScope(Dispatchers.Main).launch {
                        // Launched without awaiting, so invoke returns before the upload is
                        // queued.
                        UploadTaskEmitter(viewModel, intentItem).emitTask()
                    }
                    return // Exit after successful directory creation and upload trigger
                }
            }
            // Handle failure or empty directoryId
            viewModel.handleErrorResult(response)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false, isShowUploadProgressLoading = false)
            if (e is CancellationException) throw e
            viewModel.reportError("Create directory", e)
        }
    }
}
