/*
 * Fetches the web product list from the billing repository inside a coroutine and reports the
 * outcome to a TestFunViewModel. A success code is only logged, a non-success response goes to
 * postResult, and a thrown exception goes to postError. The view model's loading flag is cleared
 * afterwards in every case.
 */
package app.testfun

import com.cloud.sophon.android.models.enums.ProductPlatformType
import com.cloud.sophon.android.models.enums.ResponseCode
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.BillingRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class FetchProductsTask(
    private val viewModel: TestFunViewModel,

    ) : suspend (CoroutineScope) -> Unit {
    suspend fun run(scope: CoroutineScope) {
        try {
            val response = BillingRepository.getProductList(ProductPlatformType.WEB)
            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode == ResponseCode.SUCCESS) {
                ServiceUtils.logTag(scope)
                JsonLogger.v("response = $response")
            } else {
                viewModel.postResult(response)
            }
        } catch (e: CancellationException) {
            // Rethrown so that the general catch below does not swallow cancellation.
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
