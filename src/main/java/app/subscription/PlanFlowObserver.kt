/*
 * Collects the view model's plan-flow events and turns each one into an action on the activity.
 * Idle checks readiness to pay, the Google Pay state launches a payment data request, and a
 * navigation result or the closed state exits. The payment request JSON is read fresh for each
 * event. collectLatest cancels handling of an event when a newer one arrives.
 */
package app.subscription

import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.google.android.gms.wallet.PaymentDataRequest
import kotlinx.coroutines.flow.collectLatest

class PlanFlowObserver(private val activity: SubscriptionActivity) {
    suspend operator fun invoke() {
        activity.viewModel.events.collectLatest { event ->
            val currentPaymentDataRequest = activity.paymentDataRequestJson
            when {
                event == PlanFlowState.IdleState -> {
                    activity.checkReadyToPay(currentPaymentDataRequest)
                }

                event == PlanFlowState.GooglePayState -> {
                    val request = PaymentDataRequest.fromJson(currentPaymentDataRequest)
                    JsonLogger.logVerbose("GooglePay RequestData ===> $currentPaymentDataRequest")
                    val task = activity.paymentsClient.loadPaymentData(request)
                    // The listeners only log, except the failure listener, which passes the
                    // exception message to the activity's Google Pay error handler.
                    task.addOnCompleteListener {
                        JsonLogger.logVerbose("GooglePay loadPaymentData complete: ${task.isSuccessful}")
                    }
                    task.addOnSuccessListener {
                        JsonLogger.logVerbose("GooglePay loadPaymentData success")
                    }
                    task.addOnFailureListener {
                        activity.paymentCallbackHandlers.handleGooglePayError(it.message)
                    }
                }
                event is MainMeNavigationResult -> SubscriptionActivity.handleExit(activity)
                event == PlanFlowState.ClosedState -> SubscriptionActivity.handleExit(activity)
            }
        }
    }
}
