/*
 * Requests the Play Store product list through BillingRepository and sorts the reply by response
 * code: success is logged, other codes go to handleFailure, and exceptions other than cancellation
 * go to postError. The loading flag in the view model's uiState is cleared in finally, so it
 * resets on success, failure and cancellation alike.
 */
package app.testfun

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.BillingRepository
import app.download.PaymentHelper
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ProductPlatformType
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ProductPlatformAction(
    private val viewModel: TestFunViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        try {
            PaymentHelper
            // The product list is fetched for the PLAYSTORE platform only, and the returned list
            // is not stored by this action.
            val result: BaseResult<*> = BillingRepository
                .getProductList(ProductPlatformType.PLAYSTORE)
            val code: ResponseCode = ResponseCode.fromCode(result.code)
            if (code == ResponseCode.SUCCESS) {
                ServiceUtils.logTagFor(scope)
                JsonLogger.logVerbose("response = $result")
            } else {
                viewModel.handleFailure(result)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            error.printStackTrace()
            viewModel.postError("getRecentList", error)
        } finally {
            viewModel.uiState.value =
                viewModel.uiState.value.copy(isLoading = false)
        }
    }

}
