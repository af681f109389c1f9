/*
 * Sends one fixed file id as an unhide request through HideListRepository.hideFile and reports the
 * outcome to a TestFunViewModel. The response code decides between logging on success and
 * postResult otherwise. Exceptions go to postError, and the loading flag is reset at the end.
 */
package app.testfun

import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.FileUnhideRequestDto
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.HideListRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class UnhideFileTask (
    private val viewModel: TestFunViewModel,

) : suspend (CoroutineScope) -> Unit {
    suspend fun run(scope: CoroutineScope) {
        try {
            val items = listOf(FileUnhideRequestDto("yxOnYr5W9My9EbRQL4G3"))

            // The list extension toHideFileRequest resolves only inside
            // with(FileUnhideRequestDto), which turns the one-item list into the request passed to
            // hideFile.
            val response = HideListRepository.hideFile(
                with(FileUnhideRequestDto) { items.toHideFileRequest() }
            )
            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode == ResponseCode.SUCCESS) {

                ServiceUtils.logTag(scope)
                JsonLogger.v("response = $response")
            } else {
                viewModel.postResult(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("getRecentList", e)
        } finally {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }

    }
    override suspend fun invoke(scope: CoroutineScope) = run(scope)
}
