/*
 * Loads the signatures of one type, picking the repository source from the request's method type.
 * It hands successful data to the view model together with that type, so the same action can fill
 * either list. It shows the response message otherwise, and clears isLoading at the end on every
 * path.
 */
package app.overlay.ui

import com.cloud.sophon.android.models.enums.RequestMethodType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.dto.PdfSignatureListRequestDto
import app.download.SignatureRepository
import kotlinx.coroutines.CoroutineScope

internal class LoadSignaturesAction(
    private val request: PdfSignatureListRequestDto,
    private val viewModel: EditPdfViewModel,
    private val signatureType: SignatureType,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Only NETWORK_ONLY and LOCAL_ONLY select a single source; every other method type
            // falls through to getSignatures.
            val result = if (request.requestMethodType == RequestMethodType.NETWORK_ONLY) {
                SignatureRepository.getNetworkSignatures(request)
            } else if (request.requestMethodType == RequestMethodType.LOCAL_ONLY) {
                SignatureRepository.getLocalSignatures(request)
            } else {
                SignatureRepository.getSignatures(request)
            }

            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.updateSignatureList(signatureType, result.data)
            } else {
                viewModel.showMessage(result.msg)
            }
        } catch (e: Exception) {
            viewModel.logError(e.message.toString(), e)
        } finally {
            // Always runs, so an exception or a non-success code still leaves isLoading false.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
