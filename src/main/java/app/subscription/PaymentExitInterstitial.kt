/*
 * Suspend wrapper that asks the activity's ad manager to reload the interstitial for the
 * payment-exit position.
 */
package app.subscription

import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition

class PaymentExitInterstitial(private val activity: SubscriptionActivity) {
    suspend operator fun invoke() {
        activity.adManager.reloadAfterShow(InterstitialPosition.PAYMENT_EXIT)
    }
}
