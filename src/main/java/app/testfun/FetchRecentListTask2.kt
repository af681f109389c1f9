/*
 * Loads the home banners in a coroutine and reports the result to a TestFunViewModel. A success
 * code is only logged, any other code is handed to postResult, and an exception goes to postError.
 */
package app.testfun

import com.cloud.sophon.android.models.enums.ResponseCode
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.HomeBannerFetcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class FetchRecentListTask2 (
    private val viewModel: TestFunViewModel,

) : suspend (CoroutineScope) -> Unit {
    suspend fun run(scope: CoroutineScope) {
        try {
            val response = HomeBannerFetcher.loadHomeBanners()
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
            // Runs after success, failure and cancellation alike. It copies the state so that only
            // isLoading changes.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }

    }
    override suspend fun invoke(scope: CoroutineScope) = run(scope)
}
