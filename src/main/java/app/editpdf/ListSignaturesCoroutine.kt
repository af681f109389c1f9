/*
 * Loads signatures from the network, local storage or a combined source, as the request's method
 * type selects. A success payload goes to the view model under the given signature type. Any other
 * code posts the server message, and the finally block clears isLoading in every case.
 */
package app.editpdf

import kotlinx.coroutines.flow.update
import com.cloud.sophon.android.models.dto.entity.PdfSignaturesItemDto
import app.download.SignatureRepository
import com.cloud.sophon.android.models.enums.RequestMethodType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.dto.PdfSignatureListRequestDto

suspend fun listSignaturesCoroutine(
	request: PdfSignatureListRequestDto,
	viewModel: OverlayEditViewModel,
	signatureType: SignatureType,
) {
	try {
		val response = when (request.requestMethodType) {
			RequestMethodType.NETWORK_ONLY -> SignatureRepository.getNetworkSignatures(request)
			RequestMethodType.LOCAL_ONLY -> SignatureRepository.getLocalSignatures(request)
			else -> SignatureRepository.getSignatures(request)
		}
		when (ResponseCode.fromCode(response.code)) {
			ResponseCode.SUCCESS -> {
				// A payload that is not a List becomes null; element types are not checked at
				// runtime.
				@Suppress("UNCHECKED_CAST")
				viewModel.updateOverlayBitmapPaths(signatureType, response.data as? List<PdfSignaturesItemDto>)
			}
			else -> viewModel.postMessage(response.msg)
		}
	} catch (e: Exception) {
		viewModel.postError(e.message.toString(),e)
	} finally {
		viewModel.mutableState.update { it.copy(isLoading = false) }
	}
}
