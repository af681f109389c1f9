/*
 * Runs as a coroutine body that submits an order-creation request through BillingRepository and
 * routes the outcome back to the view model. A success code is only logged, with a tag taken from
 * the running scope; any other code is posted as a result, a thrown exception is posted as an
 * error, and loading is cleared at the end.
 */
package app.testfun

import app.download.BillingRepository
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.OrderCreateRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class OrderCreateCoroutine(
    private val viewModel: TestFunViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val response = BillingRepository.createOrder(
                OrderCreateRequestDto("jashgfk")
            )
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                ServiceUtils.logTag(coroutineScope)
                JsonLogger.logVerbose("response = $response")
            } else {
                viewModel.postResult(response)
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the launching scope sees it instead of it being posted
            // as an error.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError(method = "getRecentList", ex = e)
        } finally {
            // Runs after success, failure and cancellation alike, so the loading overlay closes
            // whichever way the request ends.
            viewModel.setState { copy(isLoading = false) }
        }
    }

}
