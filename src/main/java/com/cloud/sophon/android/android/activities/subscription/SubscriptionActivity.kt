package com.cloud.sophon.android.android.activities.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.ads4.InterstitialAdLoadManager
import app.ads4.SignUpUiState
import app.log.JsonLogger
import app.subscription.HandleOnBackPressedEvent
import app.subscription.InterstitialAdGate
import app.subscription.LifecycleCollectCoroutine
import app.subscription.PaymentExitInterstitial
import app.subscription.PaymentResultHandler
import app.subscription.SubscriptionRefreshAction
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionViewModel
import app.subscription.ViewModelFlowCollectCoroutine
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.SubscriptionIntentItem
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The membership page: the plans (backend product list and Google Play), the purchase through Google Play Billing
 * (DirectoryOperationActivity carries out the view model's billing events), the retention offer when the user
 * leaves, and the interstitial ad shown on the way out. Opened by [startSubscription] with the way the user came.
 */
class SubscriptionActivity : DirectoryOperationActivity() {

    override val viewModel: SubscriptionViewModel by viewModels()

    /** The interstitial ads; the page's exit slot is InterstitialPosition.PAYMENT_EXIT. */
    val adManager: InterstitialAdLoadManager get() = InterstitialAdLoadManager.getInstance()

    /** Set while an exit ad is showing, so that its end closes the page. */
    var adLoaded = false

    /** The Google Pay result and readiness callbacks. */
    val paymentCallbackHandlers = PaymentResultHandler(this)

    val paymentsClient: PaymentsClient by lazy {
        Wallet.getPaymentsClient(
            this,
            Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build()
        )
    }

    /** The Google Pay request for the selected plan: card payment of its price in its currency. */
    val paymentDataRequestJson: String
        get() {
            val state = viewModel.uiState.value
            val plan = state.plans.getOrNull(state.selectIndex)
            val cardMethod = JSONObject()
                .put("type", "CARD")
                .put(
                    "parameters", JSONObject()
                        .put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                        .put("allowedCardNetworks", JSONArray().put("MASTERCARD").put("VISA"))
                )
            val transactionInfo = JSONObject()
                .put("totalPriceStatus", "FINAL")
                .put("totalPrice", plan?.firstPrice.orEmpty().filter { it.isDigit() || it == '.' })
                .put("currencyCode", plan?.priceCurrencyCode.orEmpty())
            return JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("allowedPaymentMethods", JSONArray().put(cardMethod))
                .put("transactionInfo", transactionInfo)
                .toString()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val item = intent.getParcelableExtra<SubscriptionIntentItem>(EXTRA_SUBSCRIPTION_INTENT_ITEM)
        JsonLogger.logVerbose("SubscriptionActivity opened from ${item?.intentType}")
        onBackPressedDispatcher.addCallback(this) { viewModel.handleIntent(HandleOnBackPressedEvent.INSTANCE) }
        // The exit ad's events (what app/startup/CallbackAdapter did for this page): while the page is leaving
        // (adLoaded), a freshly loaded ad is shown, and the ad's end or failure closes the page; the exit slot then
        // loads its next ad.
        adManager.setCallback(object : SignUpUiState {
            override fun onAdLoaded() {
                if (adLoaded) lifecycleScope.launch { SubscriptionRefreshAction(this@SubscriptionActivity)() }
            }

            override fun onAdFailedToLoad() {
                if (adLoaded) finishSafely()
            }

            override fun onAdDismissed() {
                if (adLoaded) finishSafely()
                adLoaded = false
                lifecycleScope.launch { PaymentExitInterstitial(this@SubscriptionActivity)() }
            }
        })
        lifecycleScope.launch { LifecycleCollectCoroutine(this@SubscriptionActivity) }
        // Whether Google Pay can pay here, asked once as the page opens (PaymentResultHandler keeps the answer).
        checkReadyToPay(paymentDataRequestJson)
    }

    @Composable
    override fun ProvideContent() {
        SubscriptionScreen(viewModel)
    }

    /** Follows the page's purchase state while the page is started. */
    suspend fun collectStateFlow(viewModel: SubscriptionViewModel) {
        ViewModelFlowCollectCoroutine(viewModel)
    }

    /**
     * The view model's navigation events, toasts and picked files: DirectoryOperationActivity collects them from
     * onCreate for the page's whole life, so this only holds its place until the page stops.
     */
    suspend fun collectFlowState(viewModel: SubscriptionViewModel): Nothing = awaitCancellation()

    /** Asks Google Pay whether it can pay; the answer sets the page's Google Pay flag. */
    fun checkReadyToPay(paymentDataRequestJson: String) {
        paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(paymentDataRequestJson))
            .addOnCompleteListener(paymentCallbackHandlers)
    }

    /** Closes the page unless it is already closing. */
    fun finishSafely() {
        if (!isFinishing && !isDestroyed) finish()
    }

    companion object {
        const val NO_FLAGS = 0
        const val EXTRA_SUBSCRIPTION_INTENT_ITEM = "extra_subscription_intent_item"

        /** Opens the membership page; [item] says where the user came from. */
        fun startSubscription(context: Context, item: SubscriptionIntentItem) {
            val intent = Intent(context, SubscriptionActivity::class.java)
            intent.putExtra(EXTRA_SUBSCRIPTION_INTENT_ITEM, item)
            context.startActivity(intent)
        }

        /** Shows the exit interstitial when its conditions allow, then closes the page. */
        suspend fun checkAndShowAd(activity: SubscriptionActivity) {
            InterstitialAdGate(activity)(activity.lifecycleScope)
        }

        /** Leaves the page: after a purchase or when the user closes it (PlanFlowObserver). */
        fun handleExit(activity: SubscriptionActivity) {
            activity.lifecycleScope.launch { checkAndShowAd(activity) }
        }
    }
}
