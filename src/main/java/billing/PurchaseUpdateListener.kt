/*
 * Receives purchase results for BillingManager. It serves as the BillingClient's purchases-updated
 * listener and also answers the subscription query run after connecting. Each purchase delivered
 * with an OK result goes to manager.acknowledgePurchase, which acknowledges only PURCHASED
 * purchases not yet acknowledged. Cancellations and errors are logged, tracked in analytics and
 * reported to the backend order through the activity's view model.
 */
package billing

import analytics.AnalyticsTracker
import android.view.WindowManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.ServerPayStatusType
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import app.directory3.UpdateGoogleBillingStatusToBackendOrder
import json.JsonSerializer
import app.log.JsonLogger

class PurchaseUpdateListener(private val manager: BillingManager) : PurchasesUpdatedListener, PurchasesResponseListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when {
            // An OK result with a null list does not match here and falls through to the error
            // branch.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                for (purchase in purchases) {
                    manager.acknowledgePurchase(purchase)
                }
            }
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                val biUtil = manager.billingResultListener
                JsonLogger.log("GoogleBilling", JsonSerializer(1).toJson(purchases), "onSubscriptionCancelled")
                AnalyticsTracker.logEvent("subscribe_cancel", mapOf("content" to ""))

                // The cast requires the callback's host to be a DirectoryOperationActivity. The
                // order is then marked UNPAID, and the FLAG_DIM_BEHIND window flag is cleared.
                val activity = biUtil.host as DirectoryOperationActivity
                activity.viewModel?.handleIntent(
                    UpdateGoogleBillingStatusToBackendOrder(ServerPayStatusType.UNPAID, null, null)
                )
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            else -> {
                val biUtil = manager.billingResultListener
                JsonLogger.log("GoogleBilling", JsonSerializer(1).toJson(billingResult), "onBillingError")

                val activity = biUtil.host as DirectoryOperationActivity
                // The user sees the query-failure message, and the same text is sent to analytics.
                // The order is then marked PAYMENT_FAILED, with the failing BillingResult passed
                // along.
                activity.showMessage(R.string.subscription_google_query_failure)
                AnalyticsTracker.logSubscribeFail(activity.getString(R.string.subscription_google_query_failure))
                activity.viewModel?.handleIntent(
                    UpdateGoogleBillingStatusToBackendOrder(ServerPayStatusType.PAYMENT_FAILED, null, billingResult)
                )
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // Non-OK query responses are dropped without logging. Since this runs after every
        // connection, purchases already acknowledged come through again and are skipped by
        // acknowledgePurchase.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            JsonLogger.log("GoogleBilling", JsonSerializer(1).toJson(purchases), "queryPurchases purchases")
            for (purchase in purchases) {
                manager.acknowledgePurchase(purchase)
            }
        }
    }
}
