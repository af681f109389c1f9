package app.callback

import app.log.Logger
import billing.BillingManager
import app.directory3.UpdateGoogleBillingStatusToBackendOrder
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.cloud.sophon.android.models.enums.ServerPayStatusType
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * One listener class for the callbacks that its callers hand to the SDKs:
 * - FailureListener(ad, onRewarded): the reward listener of an AdMob rewarded ad; the reward runs
 *   onRewarded (as RewardedAdListener does for AppLovin).
 * - FailureListener(15, billingManager, purchase): the acknowledgement of a Google Play purchase;
 *   its answer is reported to the backend as the order's pay status through the view model of the
 *   billing screen.
 * - FailureListener.onFailure(target): logs a failed sign-in under the target's tag.
 */
class FailureListener(private val kind: Int, private val target: Any?, private val payload: Any?) :
    OnUserEarnedRewardListener, AcknowledgePurchaseResponseListener {

    constructor(ad: Any?, onRewarded: () -> Unit) : this(0, ad, onRewarded)

    @Suppress("UNCHECKED_CAST")
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (payload as () -> Unit).invoke()
    }

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        val manager = target as BillingManager
        val status = if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            ServerPayStatusType.PAYMENT_SUCCESS
        } else {
            ServerPayStatusType.PAYMENT_FAILED
        }
        manager.activity.viewModel?.handleIntent(UpdateGoogleBillingStatusToBackendOrder(status, payload as Purchase, result))
    }

    companion object {
        @JvmStatic
        fun onFailure(target: Any?) {
            Logger.tagOf(target).e("sign-in failed")
        }
    }
}
