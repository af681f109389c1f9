/*
 * Asks the directory repository to create a directory. When the response code is success and
 * carries a non-blank directory id, it builds an upload event for the given file and emits it from
 * a Main-dispatcher coroutine. Every other outcome, whether a non-success code, a null payload or
 * a blank id, goes to the view model's handleCreateResult.
 */
package app.documentscanner

import app.download.DirectoryRepository
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.models.dto.parameter.AddToUploadItemDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryCreateRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryCreateResultDto
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun createDirectoryLambda(
    viewModel: DocumentScannerViewModel,
    fileName: String
) {
    // Any exception from the request or event building ends loading and is shown; a
    // cancellation is passed on.
    try {
        val createRequest = DirectoryCreateRequestDto(
            "DocumentScanner",
            "",
            ""
        )
        val result = DirectoryRepository.createDirectory(createRequest)
        val code = ResponseCode.fromCode(result.code)
        if (code == ResponseCode.SUCCESS) {
            // The cast is to a nullable type, so null data falls through to handleCreateResult
            // instead of throwing.
            val dto = result.data as DirectoryCreateResultDto?
            dto?.directoryId
                ?.takeIf { it.isNotBlank() }
                ?.let { directoryId ->
                    AddToUploadItemDto(
                        filePath = fileName,
                        directoryId = directoryId,
                        scene = 1L
                    )

                    val event = AddTaskToUploadItem(
                        arrayListOf(fileName),
                        DirectoryStackListResultDto(
                            "",
                            "",
                            "",
                            directoryId,
                            "",
                            "",
                            false
                        )
                    )

                    // The emit runs in a new Main-dispatcher scope, so this function returns
                    // without waiting for it and the caller's cancellation does not reach it.
                    CoroutineScope(Dispatchers.Main).launch {
                        EmitAddTaskToUploadItem(viewModel, event).emitItem()
                    }
                    // Returning here skips handleCreateResult, which runs only on the fallback
                    // paths.
                    return
                }
                ?: return viewModel.handleCreateResult(result)
        }
        viewModel.handleCreateResult(result)
    } catch (exception: Exception) {
        exception.printStackTrace()
        // Both flags are cleared before the cancellation check, so a cancelled request also resets
        // them.
        viewModel.state.value = viewModel.state.value.copy(isLoading = false, isShowUploadProgressLoading = false)
        if (exception is CancellationException) throw exception
        viewModel.handleError("Create directory", exception)
    }
}
