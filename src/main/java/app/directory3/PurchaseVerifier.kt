/*
 * Sends a finished store subscription purchase to the backend and applies the answer to the view
 * model. verify builds the request, awaits BillingRepository and branches first on the response
 * code, then on the pay status. Only a successful response with PAYMENT_SUCCESS logs the purchase,
 * reloads the profile and finishes the subscription. Every other outcome reports the payment
 * result with the backend message. Retention analytics fire only while the retain dialog flag is
 * set, and the loading flag is cleared once verification ends.
 */
package app.directory3

import analytics.AnalyticsPage
import analytics.AnalyticsTracker
import app.download.AuthRepository
import app.download.BillingRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.BackendPricingPhase
import com.cloud.sophon.android.android.models.views.SubscriptionOrder
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ServerOrderStatusType
import com.cloud.sophon.android.models.enums.ServerPayStatusType
import com.cloud.sophon.android.models.requests.dto.VerifyPurchaseDto
import json.JsonSerializer

/**
 * All values are captured at construction, so a verifier describes one purchase and can be
 * verified again with the same data.
 */
class PurchaseVerifier(
    private val purchaseToken: String,
    private val orderId: String,
    private val purchaseTime: Long?,
    private val payStatus: ServerPayStatusType,
    private val orderStatus: ServerOrderStatusType,
    private val subscriptionOrder: SubscriptionOrder,
    private val viewModel: DirectoryViewModel,
    private val sku: String,
    private val basePlanId: String,
    private val offerToken: String?
) {

    suspend fun verify() {
        // A null purchaseTime throws here, before the try, so the error is not passed to postError
        // and the finally block does not clear the loading flag.
        val dto = VerifyPurchaseDto(
            purchaseToken, orderId,
            purchaseTime!!, 1, payStatus, orderStatus,
            JsonSerializer(1).toJson(BackendPricingPhase(subscriptionOrder.details)),
        )
        try {
            val response = BillingRepository.verifyPurchase(dto)
            // Only a code that maps to SUCCESS takes the first branch; any other code is handled
            // as a failed verification.
            when (ResponseCode.fromCode(response.code)) {
                ResponseCode.SUCCESS -> {
                    viewModel.showToast(R.string.subscription_verify_purchase_successful)
                    // A successful response only means the backend handled the request; the pay
                    // status decides whether the user actually paid.
                    when (payStatus) {
                        ServerPayStatusType.PAYMENT_SUCCESS -> {
                            // A missing offer token is logged as an empty string.
                            AnalyticsTracker.logPurchase(
                                sku, basePlanId, orderId, offerToken ?: "", purchaseToken
                            )
                            // The retention purchase event needs both the dialog flag and a stored
                            // retain subscription; if either is missing, no retention event is
                            // logged.
                            if (viewModel.operationState.value.isShowRetainDialog) {
                                val retain = viewModel.getRetainSubscription()
                                if (retain != null) {
                                    AnalyticsTracker.logRetentionVipPurchaseSuccess(
                                        AnalyticsPage.VIP_CENTER,
                                        retain.subscriptionType,
                                        retain.subscriptionMode,
                                        retain.price
                                    )
                                }
                            }
                            // The profile is reloaded before the subscription is marked finished,
                            // so the finish step runs with the refreshed profile.
                            AuthRepository.fetchProfile()
                            viewModel.onSubscriptionFinished(true)
                        }

                        else -> {
                            if (viewModel.operationState.value.isShowRetainDialog) {
                                val retain = viewModel.getRetainSubscription()
                                if (retain != null) {
                                    AnalyticsTracker.logRetentionVipPurchaseFail(
                                        AnalyticsPage.VIP_CENTER,
                                        retain.subscriptionType,
                                        retain.subscriptionMode,
                                        retain.price,
                                        response.msg
                                    )
                                }
                            }
                            // The backend accepted the request but the payment did not succeed, so
                            // the pay status, order status and message go to the view model.
                            viewModel.onPaymentResult(payStatus, orderStatus, response.msg)
                        }
                    }
                    // The retain flag is cleared only after a successful response; after a failed
                    // response it stays set for the next attempt.
                    viewModel.operationState.value =
                        viewModel.operationState.value.copy(isShowRetainDialog = false)
                }

                else -> {
                    // The raw response is posted before the payment result, so the view model sees
                    // the failure code first.
                    viewModel.postResult(response)
                    if (viewModel.operationState.value.isShowRetainDialog) {
                        val retain = viewModel.getRetainSubscription()
                        if (retain != null) {
                            AnalyticsTracker.logRetentionVipPurchaseFail(
                                AnalyticsPage.VIP_CENTER,
                                retain.subscriptionType,
                                retain.subscriptionMode,
                                retain.price,
                                response.msg
                            )
                        }
                    }
                    viewModel.onPaymentResult(payStatus, orderStatus, response.msg)
                }
            }
        } catch (e: Exception) {
            // Network or parsing errors from the repository, and errors thrown by the later calls,
            // end up here; a null message is posted as the text "null".
            viewModel.postError(e.message.toString(), e)
        } finally {
            // This runs after success, failure or a caught exception, so the loading indicator
            // always stops once the request was sent.
            viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
        }
    }
}
