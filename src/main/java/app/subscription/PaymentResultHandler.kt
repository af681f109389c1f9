package app.subscription

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import app.log.JsonLogger

/**
 * Receives both the Google Pay sheet result and the readiness check that sets isCanUsedGooglePay.
 */
class PaymentResultHandler(val activity: SubscriptionActivity) :
    ActivityResultCallback<ActivityResult>,
    OnCompleteListener<Boolean> {

    /**
     * This method is called when the Google Pay payment sheet is about to close.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // The !! throws if RESULT_OK arrives without an Intent.
                val paymentData = result.data!!.let { PaymentData.getFromIntent(it) }
                // A null PaymentData gives an empty string, which is logged as length 0.
                val paymentInformation = paymentData?.toJson() ?: ""

                // 支付数据含支付令牌，只记录长度
                JsonLogger.logVerbose("SubscriptionActivity ==> paymentInformation length = ${paymentInformation.length}")
            }

            Activity.RESULT_CANCELED -> {
                // Nothing to do here normally - the user simply cancelled without selecting a
                // payment method.
            }

            else -> {
                AutoResolveHelper.getStatusFromIntent(result.data)
            }
        }
    }

    override fun onComplete(task: Task<Boolean>) {
        try {
            // Comparing with true turns a null result into false.
            val result = task.getResult(ApiException::class.java) == true
            if (result) {
                activity.viewModel.setCanUseGooglePay(true)
            } else {
                activity.viewModel.setCanUseGooglePay(false)
            }
        } catch (e: ApiException) {
            // On ApiException the Google Pay flag keeps its previous value.
            e.printStackTrace()
        }
    }

    /** Google Pay could not open its sheet (PlanFlowObserver); the page stays as it was. */
    fun handleGooglePayError(message: String?) {
        JsonLogger.logVerbose("GooglePay loadPaymentData failure: $message")
    }
}
