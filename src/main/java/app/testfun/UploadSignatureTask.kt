/*
 * Uploads a handwritten signature from a fixed content URI through SignatureRepository. On a
 * SUCCESS code it traces the scope and logs the response; otherwise it posts the result to the
 * view model. UploadSignatureTask wraps this as a suspend function that takes the scope.
 */
package app.testfun

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.SignatureRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.dto.PdfSignatureUploadRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.uploadSignatureTask(viewModel: TestFunViewModel) {
    try {
        val result = SignatureRepository.uploadSignature(
            PdfSignatureUploadRequestDto(
                SignatureType.HANDWRITTEN,
                "content://com.android.providers.media.documents/document/image%3A1000000165"
            )
        )
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            ServiceUtils.traceScope(this)
            JsonLogger.logVerbose("response = $result")
        } else {
            viewModel.postResult(result)
        }
    } catch (e: CancellationException) {
        // Rethrown before the generic catch so that cancellation still stops the coroutine.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.postError("Sign Up", e)
    } finally {
        // copy keeps the rest of the state and clears only isLoading, on every exit path.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isLoading = false,
        )
    }
}

class UploadSignatureTask(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.uploadSignatureTask(viewModel)
}
