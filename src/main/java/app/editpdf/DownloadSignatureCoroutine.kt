/*
 * Fetches one signature and, on any non-success code, posts the server message and returns early.
 * Otherwise it reloads the local overlay paths and posts a success message. When the data is a
 * PdfSignaturesItemDto, it also makes that item's local file the current overlay, keeping the
 * current overlay type.
 */
package app.editpdf

import kotlinx.coroutines.flow.update
import com.cloud.sophon.android.models.dto.entity.PdfSignaturesItemDto
import app.download.SignatureRepository
import com.cloud.sophon.android.android.models.views.OverlayBean
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.PdfSignatureDownloadRequestDto

suspend fun downloadSignatureCoroutine(
	request: PdfSignatureDownloadRequestDto,
	viewModel: OverlayEditViewModel
) {
	try{
		val response = SignatureRepository.fetchSignature(request)
		if (ResponseCode.fromCode(response.code) != ResponseCode.SUCCESS) {
			viewModel.postMessage(response.msg)
			return
		}
		// 刷新列表
		viewModel.loadLocalOverlayBitmapPaths()
		// as? gives null for any other data type, which skips the selection but still posts the
		// success message.
		val item = response.data as? PdfSignaturesItemDto
		if (item != null) {
			viewModel.mutableState.update { it.copy(currentOverlayItem = OverlayBean(item.localFilePath, it.currentOverlayType)) }
		}
		viewModel.postMessage("Update Single Image Success")
	}catch (e:Exception){
		viewModel.postError(e.message.toString(),e)
	}
}
