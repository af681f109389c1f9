/*
 * Fetches one PDF signature by id through SignatureRepository, logging the reply when its response
 * code is success and otherwise handing it to handleFailure. Exceptions other than cancellation
 * are printed and passed to postError, cancellation is rethrown, and the loading flag in uiState
 * is cleared on every exit.
 */
package app.testfun

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.SignatureRepository
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.PdfSignatureDownloadRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class PdfSignatureDownloadAction(
    private val viewModel: TestFunViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        try {
            val downloadRequestDto: PdfSignatureDownloadRequestDto =
                PdfSignatureDownloadRequestDto("rQZ9aYLlBKoB0VM64qbE")
            val result: BaseResult<*> = SignatureRepository
                .fetchSignature(downloadRequestDto)
            // Only ResponseCode.SUCCESS counts as success; every other code that fromCode returns
            // is treated as a failure.
            val code: ResponseCode = ResponseCode.fromCode(result.code)
            if (code == ResponseCode.SUCCESS) {
                ServiceUtils.logTagFor(scope)
                JsonLogger.logVerbose("response = $result")
            } else {
                viewModel.handleFailure(result)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            error.printStackTrace()
            viewModel.postError("Sign Up", error)
        } finally {
            viewModel.uiState.value =
                viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
