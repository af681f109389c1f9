/*
 * Uploads a PDF signature request through SignatureRepository. It reports the result to the owning
 * view model with a message, a success callback or an error callback.
 */
package app.overlay.ui

import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.PdfSignatureUploadRequestDto

import app.download.SignatureRepository
import kotlin.coroutines.cancellation.CancellationException

class PdfSignatureUploader(private val request: PdfSignatureUploadRequestDto, private val owner: EditPdfViewModel) {

    suspend fun upload() {
        try {
            val result = SignatureRepository.uploadSignature(request)
            // Any code other than SUCCESS counts as a failed submit.
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                owner.showMessage("Submit Success")
                owner.onUploadSuccess()
            } else {
                owner.showMessage("Submit Failed")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of reporting it as an upload
            // error.
            throw e
        } catch (e: Exception) {
            // If the exception has no message, the text "null" is passed on.
            owner.onError(e.message.toString(), e)
        } finally {
            // Loading ends whether the upload succeeded, failed or threw
            owner.uiState.value = owner.uiState.value.copy(isLoading = false)
        }
    }

}
