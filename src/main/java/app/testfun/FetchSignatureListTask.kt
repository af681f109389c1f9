/*
 * Requests the handwritten signatures from SignatureRepository with the default request method. On
 * a SUCCESS code it traces the scope and logs the response; otherwise it posts the result to the
 * view model. Other exceptions are printed and posted as errors. FetchSignatureListTask wraps this
 * as a suspend function that takes the scope.
 */
package app.testfun

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.SignatureRepository
import com.cloud.sophon.android.models.enums.RequestMethodType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.dto.PdfSignatureListRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchSignatureListTask(viewModel: TestFunViewModel) {
    try {
        val result = SignatureRepository.getSignatures(
            PdfSignatureListRequestDto(
                SignatureType.HANDWRITTEN,
                RequestMethodType.DEFAULT,
            )
        )
        // fromCode maps the raw code to the enum, so only a SUCCESS match counts as success; any
        // other code goes to postResult.
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            ServiceUtils.traceScope(this)
            JsonLogger.logVerbose("response = $result")
        } else {
            viewModel.postResult(result)
        }
    } catch (e: CancellationException) {
        // Cancellation passes through instead of being posted as an error.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.postError("Sign Up", e)
    } finally {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isLoading = false,
        )
    }
}

class FetchSignatureListTask(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.fetchSignatureListTask(viewModel)
}
