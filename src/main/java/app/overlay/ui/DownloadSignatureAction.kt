/*
 * Fetches one signature through the repository and, on success, makes it the current overlay item
 * in the view model's state. The new item takes its path from the response and its type from the
 * overlay type already selected. Non-success responses show the server's msg, and exceptions are
 * logged.
 */
package app.overlay.ui

import com.cloud.sophon.android.android.models.views.OverlayBean
import com.cloud.sophon.android.models.dto.entity.PdfSignaturesItemDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.PdfSignatureDownloadRequestDto
import app.download.SignatureRepository
import kotlinx.coroutines.CoroutineScope

internal class DownloadSignatureAction(
    private val request: PdfSignatureDownloadRequestDto,
    private val viewModel: EditPdfViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val result = SignatureRepository.fetchSignature(request)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.finishLoading()
                // The inner try logs a failed cast or state update on its own, so such an error is
                // never treated as a failed fetch.
                try {
                    // A successful response with null data leaves the current overlay item
                    // unchanged but still shows the success message.
                    if (result.data != null) {
                        viewModel.uiState.value = viewModel.uiState.value.copy(
                            currentOverlayItem = OverlayBean(
                                overlayPath = (result.data as PdfSignaturesItemDto).localFilePath,
                                overlayType = viewModel.uiState.value.currentOverlayType,
                            ),
                        )
                    }
                    viewModel.showMessage("Update Single Image Success")
                } catch (e: Exception) {
                    viewModel.logError(e.message.toString(), e)
                }
            } else {
                viewModel.showMessage(result.msg)
            }
        } catch (e: Exception) {
            viewModel.logError(e.message.toString(), e)
        }
    }
}
