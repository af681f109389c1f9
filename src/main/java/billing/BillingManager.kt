package billing

import app.ads3.AdCallback
import android.annotation.SuppressLint
import android.content.Context
import android.os.UserManager
import app.callback.FailureListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.cloud.sophon.android.android.models.views.BackendPurchase
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import logging.Log
import logutil.LogUtils

/**
 * The activity is held for the manager's lifetime and serves as the billing client's context.
 */
@SuppressLint("StaticFieldLeak")
class BillingManager(val activity: DirectoryOperationActivity, val billingResultListener: AdCallback) {

    var billingClient: BillingClient? = null

    val purchaseListener: PurchaseUpdateListener

    init {
        // The listener needs this manager, so it is built in init. The same instance receives
        // every purchase update from the client.
        purchaseListener = PurchaseUpdateListener(this)
    }

    fun acknowledgePurchase(purchase: Purchase) {
        // Pending purchases and those already acknowledged are skipped. A pending purchase is
        // acknowledged later, when a purchases query reports it as PURCHASED.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

            billingClient?.acknowledgePurchase(acknowledgePurchaseParams, FailureListener(15, this, purchase)
            )
        }
    }

    /**
     * Restores purchases: asks Google Play for the user's subscriptions and hands the list to [onResult]. Without a
     * connected client (no Google Play here) nothing is asked and [onResult] is not called.
     */
    fun progress(onResult: (Any?) -> Unit) {
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                onResult(purchases)
            } else {
                billingResultListener.onBillingFailure(billingResult)
            }
        }
    }

    /**
     * Opens Google Play's purchase sheet for the backend order [purchase]: its product and offer, with the user id and
     * order id attached so that the backend can match the payment to the order. The result comes back through
     * [purchaseListener]. Without a client (Google Play unavailable) the failure goes to [billingResultListener].
     */
    fun purchaseProduct(purchase: BackendPurchase) {
        val client = billingClient
        if (client == null) {
            billingResultListener.onBillingFailure(
                BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
                    .setDebugMessage("Google Billing is not connected")
                    .build()
            )
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(purchase.googleBillingDetails)
        purchase.offerToken?.let { productParams.setOfferToken(it) }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .setObfuscatedProfileId(purchase.orderId)
        purchase.uid?.let { flowParams.setObfuscatedAccountId(it) }
        val result = client.launchBillingFlow(activity, flowParams.build())
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            billingResultListener.onBillingFailure(result)
        }
    }

    fun connect(productIds: ArrayList<String>, onResult: (Any?) -> Unit) {
        val biUtil = billingResultListener

        // Create the billing client only if the device environment supports it
        if (billingClient == null) {
            val context: Context = activity
            // This starts false, so an exception while checking counts as an unsupported
            // environment.
            var environmentSupported = false

            // Check Google Play services availability
            try {
                val googleApiAvailability = GoogleApiAvailability.getInstance()
                val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)

                if (resultCode != ConnectionResult.SUCCESS) {
                    Log.w("GoogleBilling Google Play services not available: $resultCode")
                } else {
                    // A goat user counts as an environment not suitable for billing
                    val userManager = context.getSystemService(Context.USER_SERVICE) as? UserManager
                    // A missing UserManager does not block billing.
                    environmentSupported = !(userManager != null && userManager.isUserAGoat)
                }

            } catch (e: Exception) {
                LogUtils.warn("GoogleBilling Error checking device environment: ", e.message)
            }

            // The Play Billing library refuses to build a client without enablePendingPurchases.
            if (environmentSupported) {
                // Proceed with creating the billing client
                billingClient = BillingClient.newBuilder(context)
                    .enablePendingPurchases()
                    .setListener(purchaseListener)
                    .build()
            } else {
                // When unsupported, billingClient stays null. Each later connect call then repeats
                // the check, reports FEATURE_NOT_SUPPORTED again, and the startConnection below
                // does nothing.
                val result = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)
                    .setDebugMessage("Device environment does not support Google Billing")
                    .build()
                biUtil.onBillingFailure(result)
            }
        }

        // Start a connection to Google Play and get the list of subscriptions
        try {
            // Each connection gets a fresh listener carrying the caller's product ids and
            // callback. Exceptions are reported as ERROR results to onBillingFailure.
            billingClient?.startConnection(BillingConnectionListener(this, productIds, onResult))
        } catch (e: SecurityException) {
            Log.w("GoogleBilling Security exception during connection: ${e.message}")
            val result = BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                .setDebugMessage("Security exception: ${e.message}")
                .build()
            biUtil.onBillingFailure(result)
        } catch (e: Exception) {
            Log.w("GoogleBilling Exception during connection: ${e.message}")
            val result = BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                .setDebugMessage("Exception: ${e.message}")
                .build()
            biUtil.onBillingFailure(result)
        }
    }
}
