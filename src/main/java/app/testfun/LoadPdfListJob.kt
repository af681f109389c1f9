/*
 * Fetches one page of PDF-type search results, as a job the view model invokes with a coroutine
 * scope. Success is only logged, and other response codes are handed to the view model. An
 * exception is posted as an error, and the loading flag is reset afterwards either way.
 */
package app.testfun

import app.download.SearchRepository
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ServerFileType
import com.cloud.sophon.android.models.requests.dto.SearchListRequestDto
import kotlinx.coroutines.CoroutineScope

class LoadPdfListJob (val viewModel: TestFunViewModel
) : suspend (CoroutineScope) -> Unit {

    suspend fun run(scope: CoroutineScope) {
        try {
            // This asks for page 1 with a page size of 20, restricted to ServerFileType.PDF_FILE,
            // with the keyword left blank.
            val requestDto = SearchListRequestDto(
                page = 1,
                pageSize = 20,
                keyword = "",
                fileType = ServerFileType.PDF_FILE
            )
            val response = SearchRepository.searchDirectory(requestDto)
            // fromCode maps the raw response code to the enum before it is compared with SUCCESS.
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                ServiceUtils.logTagFor(scope)
                JsonLogger.logVerbose("response = $response")
            } else {
                viewModel.postResult(response)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            viewModel.postError("getRecentList", ex)
        } finally {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }


    override suspend fun invoke(scope: CoroutineScope) = run(scope)
}
