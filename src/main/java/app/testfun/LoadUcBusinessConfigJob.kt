/*
 * Loads the ad configuration for the "default" key through BusinessConfigRepository, as a job the
 * view model invokes with a coroutine scope. Only non-success responses and exceptions reach the
 * view model, and success is logged.
 */
package app.testfun

import app.download.BusinessConfigRepository
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.CoroutineScope

class LoadUcBusinessConfigJob(val viewModel: TestFunViewModel
) : suspend (CoroutineScope) -> Unit {

    suspend fun run(scope: CoroutineScope) {
        try {
            val response = BusinessConfigRepository.getAdConfig("default")
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                ServiceUtils.logTagFor(scope)
                JsonLogger.logVerbose("response = $response")
            } else {
                viewModel.postResult(response)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            viewModel.postError("getUcUserBusinessConfig", ex)
        } finally {
            // This clears the loading state on every path, after any result or error has been
            // posted.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }


    override suspend fun invoke(scope: CoroutineScope) = run(scope)
}
