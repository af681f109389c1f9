package app.ads3

import android.app.Activity
import app.directory3.BillingResponse
import com.android.billingclient.api.BillingResult
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity

/**
 * The billing manager's link to the screen that started it: billing failures go to that screen's
 * view model as a BillingResponse.
 */
class AdCallback(val host: Activity) {

    fun onBillingFailure(result: BillingResult) {
        host.runOnUiThread {
            (host as? DirectoryOperationActivity)?.viewModel?.handleIntent(BillingResponse(result.responseCode))
        }
    }
}
