/*
 * Deletes signatures through the repository when invoked as a suspend action, then reports the
 * result to the view model. The view model receives a message, an error log or a finishLoading
 * call, depending on the response code and on whether the call throws.
 */
package app.overlay.ui

import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.PdfSignatureDeleteRequestDto
import app.download.SignatureRepository
import kotlinx.coroutines.CoroutineScope

internal class DeleteSignatureAction(
    private val request: PdfSignatureDeleteRequestDto,
    private val viewModel: EditPdfViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val result = SignatureRepository.deleteSignatures(request)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.showMessage("Delete Success")
                viewModel.finishLoading()
            } else {
                viewModel.showMessage("Delete Failed")
            }
        } catch (e: Exception) {
            viewModel.logError(e.message.toString(), e)
        } finally {
            // Runs after success, failure or exception alike, so isLoading is cleared even on
            // paths that never reach finishLoading.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
