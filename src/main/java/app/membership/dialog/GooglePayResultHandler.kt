/*
 * Receives two Google Pay outcomes for the guide activity: the payment sheet's activity result and
 * the readiness check task. Each outcome is logged through the activity's logVerbose.
 */
package app.membership.dialog

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.log.logVerbose
import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData

class GooglePayResultHandler(private val activity: OldUserGuideActivity) : ActivityResultCallback<ActivityResult>,
    OnCompleteListener<Boolean> {
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // RESULT_OK needs a non-null result intent, because !! throws otherwise. Missing
                // payment data is logged as an empty string.
                val paymentInformation = PaymentData.getFromIntent(result.data!!)?.toJson() ?: ""
                activity.logVerbose("SubscriptionActivity ==> paymentInformation = $paymentInformation")
            }
            Activity.RESULT_CANCELED -> {    }
            else -> {
                AutoResolveHelper.getStatusFromIntent(result.data)
            }
        }
    }

    override fun onComplete(task: Task<Boolean>) {
        try {
            // getResult rethrows a failed task's ApiException, which is caught below. Comparing
            // with true turns a null result into false.
            val canPay = task.getResult(ApiException::class.java) == true
            if (canPay) {
                activity.logVerbose("GooglePay CanPay ===> true")
            } else {
                activity.logVerbose("GooglePay CanPay ===> false")
            }
        } catch (e: ApiException) {
            // A failed check logs neither CanPay message, only this stack trace.
            e.printStackTrace()
        }
    }
}
