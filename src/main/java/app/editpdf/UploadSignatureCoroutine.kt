/*
 * Uploads a signature and posts a success or failure message. Success also reloads the local
 * overlay paths, and each outcome logs an analytics event. The finally block clears isLoading
 * afterwards in every case.
 */
package app.editpdf

import kotlinx.coroutines.flow.update
import analytics.AnalyticsTracker
import app.download.SignatureRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.PdfSignatureUploadRequestDto

suspend fun uploadSignatureCoroutine(
	request: PdfSignatureUploadRequestDto,
	viewModel: OverlayEditViewModel
) {
	try {
		val response = SignatureRepository.uploadSignature(request)
		when (ResponseCode.fromCode(response.code)) {
			ResponseCode.SUCCESS -> {
				viewModel.postMessage("Submit Success")
				viewModel.loadLocalOverlayBitmapPaths()
				AnalyticsTracker.logEvent(
					"open_esign_pdf_file_sueecss",
					mapOf("content" to "")
				)
			}
			else -> {
				viewModel.postMessage("Submit Failed")
				AnalyticsTracker.logEvent(
					"open_esign_pdf_file_fail",
					mapOf("content" to "")
				)
			}
		}
	} catch (e: Exception) {
		viewModel.postError(e.message.toString(),e)
		// Exceptions log the same failure event name as non-success codes, so the two share one
		// analytics event.
		AnalyticsTracker.logEvent(
			"open_esign_pdf_file_fail",
			mapOf("content" to "")
		)
	}finally {
		viewModel.mutableState.update {it.copy(isLoading = false)}
	}
}
