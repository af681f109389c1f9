/*
 * Handles the outcome of a Google Pay flow for the old-user splash activity, both as an activity
 * result and as a completed task. A successful result has its payment data logged as JSON, and a
 * cancellation is ignored. A completed task is only tagged, or its ApiException is printed.
 */
package app.splash.olduser

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.splash.olduser.SplashOldUserActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import androidx.activity.result.ActivityResultCallback

class GooglePayHandler(
    private val activity: SplashOldUserActivity
) : ActivityResultCallback<ActivityResult>, OnCompleteListener<Boolean?> {

    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result as ActivityResult
        val resultCode = activityResult.resultCode
        val data = activityResult.data
        when (resultCode) {
            Activity.RESULT_OK -> {
                // PaymentData.getFromIntent can return null, and the elvis turns that into an
                // empty string, so the log line always gets a string.
                val paymentData = PaymentData.getFromIntent(data!!)?.toJson() ?: ""
                ServiceUtils.logTagFor(activity)
                JsonLogger.logVerbose(
                    "SubscriptionActivity ==> paymentInformation = $paymentData")
            }

            Activity.RESULT_CANCELED -> { /* Transaction canceled */
            }

            else -> AutoResolveHelper.getStatusFromIntent(data)
        }
    }

    override fun onComplete(task: Task<Boolean?>) {
        try {
            // getResult(ApiException::class.java) rethrows a failed task's ApiException, which the
            // catch below handles. The result is a Boolean?, so only an explicit true takes the
            // first branch, while false and null fall to else.
            if (task.getResult(ApiException::class.java) == true) {
                ServiceUtils.logTagFor(activity)
            } else {
                ServiceUtils.logTagFor(activity)
            }
        } catch (exception: ApiException) {
            exception.printStackTrace()
        }
    }
}
