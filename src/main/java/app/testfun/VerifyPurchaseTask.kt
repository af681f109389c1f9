/*
 * Submits a purchase verification built from fixed values and the current time to
 * BillingRepository, then reports the outcome to a TestFunViewModel. A success code is only
 * logged, other codes go to postResult, and exceptions go to postError. The view model's loading
 * flag is cleared in the finally block on every path.
 */
package app.testfun

import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ServerOrderStatusType
import com.cloud.sophon.android.models.enums.ServerPayStatusType
import com.cloud.sophon.android.models.requests.dto.VerifyPurchaseDto
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.BillingRepository
import kotlinx.coroutines.CoroutineScope
import java.util.Date

class VerifyPurchaseTask (
    private val viewModel: TestFunViewModel,

) : suspend (CoroutineScope) -> Unit {
    suspend fun run(scope: CoroutineScope) {
        try {
            // Date().time supplies the current time in epoch milliseconds. The other arguments are
            // fixed, with pay status PAYMENT_SUCCESS and order status CREATED.
            val response = BillingRepository.verifyPurchase(
                VerifyPurchaseDto(
                    "822fKH8qE8JnMt5wiwRX","6666",
                    Date().time,
                    1,
                    ServerPayStatusType.PAYMENT_SUCCESS,
                    ServerOrderStatusType.CREATED,
                    "xxxsd"
                ))
            val response1 = ResponseCode.fromCode(response.code)
            if (response1 == ResponseCode.SUCCESS) {
                ServiceUtils.logTag(scope)
                JsonLogger.v("response = $response")
            } else {
                viewModel.postResult(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("getRecentList", e)
        } finally {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }

    }
    override suspend fun invoke(p1: CoroutineScope) = run(p1)
}
