/*
 * Deletes handwritten PDF signatures through SignatureRepository in one request and reports the
 * outcome: a success reply is logged, any other code is passed to handleFailure, and an exception
 * other than cancellation is printed and sent to postError. Whatever happens, the finally step
 * sets isLoading to false in the view model's uiState.
 */
package app.testfun

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.SignatureRepository
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.dto.PdfSignatureDeleteRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class PdfSignatureDeleteAction(
    private val viewModel: TestFunViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        try {
            // The id list holds a single id, so each run targets exactly one signature.
            val requestDto =
                PdfSignatureDeleteRequestDto(
                    type = SignatureType.HANDWRITTEN,
                    signatureIdList = listOf("qZNrMzGgBDd4BJRojX4e")
                )
            val result: BaseResult<*> =
                SignatureRepository
                    .deleteSignatures(requestDto)
            val code: ResponseCode = ResponseCode.fromCode(result.code)
            if (code == ResponseCode.SUCCESS) {
                ServiceUtils.logTagFor(scope)
                JsonLogger.logVerbose("response = $result")
            } else {
                // A failing code arrives as a normal result, not an exception, so this path never
                // reaches postError.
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
