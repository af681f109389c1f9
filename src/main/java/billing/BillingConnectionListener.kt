/*
 * Handles the outcome of a connection started by BillingManager.connect. After a successful setup
 * it requests subscription product details for productIds and passes the list to onResult. It also
 * queries the user's existing subscriptions, with PurchaseUpdateListener receiving them for
 * acknowledgement. Setup failures and reconnection errors reach the manager's
 * billingResultListener as BillingResult values.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import logutil.LogUtils

/**
 * One instance is created for each startConnection call, and it keeps productIds so that a
 * reconnection asks for the same products.
 */
class BillingConnectionListener(private val manager: BillingManager, private val productIds: ArrayList<String>, private val onResult: (Any?) -> Unit)
    : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The BillingClient is ready. You can query purchases here.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Each id becomes a SUBS product entry. An empty productIds still builds a query, just
            // with an empty product list.
            val productList = ArrayList<QueryProductDetailsParams.Product>(productIds.size)
            for (product in productIds) {
                productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build())
            }
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
            // onResult receives the details list whatever response code the query reports. Both
            // queries do nothing if the manager's client is null.
            manager.billingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                onResult(productDetailsList)
            }

            // Query existing purchases to acknowledge them
            manager.billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                PurchaseUpdateListener(manager)
            )
        } else {
            manager.billingResultListener.onBillingFailure(billingResult)
        }
    }

    /**
     * manager.connect reuses the existing client and starts a new connection with a fresh listener
     * for the same productIds.
     */
    override fun onBillingServiceDisconnected() {
        // Retry the connection
        try {
            manager.connect(productIds) {

            }
        } catch (e: SecurityException) {
            // Exceptions from the retry are not rethrown; they are wrapped as ERROR results with
            // the message, so the failure callback sees them.
            LogUtils.warn("GoogleBilling Security exception during reconnection: ", e.message)
            val result = BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                .setDebugMessage("Security exception: ${e.message}")
                .build()
            manager.billingResultListener.onBillingFailure(result)

        } catch (e: Exception) {
            LogUtils.warn("GoogleBilling Exception during reconnection: ", e.message)
            val result = BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                .setDebugMessage("Exception: ${e.message}")
                .build()
            manager.billingResultListener.onBillingFailure(result)

        }
    }
}
