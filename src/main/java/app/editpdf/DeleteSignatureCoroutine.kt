/*
 * Deletes signatures through SignatureRepository and posts a success or failure message; only a
 * success reloads the local overlay paths, and exceptions go to postError.
 */
package app.editpdf

import kotlinx.coroutines.flow.update
import app.download.SignatureRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.PdfSignatureDeleteRequestDto

suspend fun deleteSignatureCoroutine(request: PdfSignatureDeleteRequestDto, viewModel: OverlayEditViewModel){
	try {
		val response = SignatureRepository.deleteSignatures(request)
		when (ResponseCode.fromCode(response.code)) {
			ResponseCode.SUCCESS -> {
				viewModel.postMessage("Delete Success")
				viewModel.loadLocalOverlayBitmapPaths()
			}
			else -> viewModel.postMessage("Delete Failed")
		}
	} catch (e: Exception) {
		viewModel.postError(e.message.toString(),e)
	}finally {
		// Runs after success, failure or an exception, so isLoading is reset whichever path ran.
		viewModel.mutableState.update {it.copy(isLoading = false)}
	}
}
