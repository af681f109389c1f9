/*
 * Holds the paywall's subscription state and turns purchase callbacks from its DirectoryViewModel
 * parent into analytics events. Construction requests the product list and loads the guide page,
 * and onSubscriptionUpdated copies the parent's plans into state. Every purchase log reads the
 * first plan with isUsed from that state through resolvePlanDisplay; a refreshed user also raises
 * the success dialog flag.
 */
package app.membership.dialog

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import analytics.PriceMode
import analytics.SubscriptionPeriod
import app.directory3.DirectoryViewModel
import app.directory3.GetBackendProductList4
import app.subscription.SubscriptionModel
import com.cloud.sophon.android.models.enums.ServerOrderStatusType
import com.cloud.sophon.android.models.enums.ServerPayStatusType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PaywallViewModel : DirectoryViewModel() {
    /**
     * stateFlow and uiState expose this same flow; uiState also lets callers write to it.
     */
    private val state = MutableStateFlow(SubscriptionModel())
    val stateFlow: StateFlow<SubscriptionModel> = state
    val uiState: MutableStateFlow<SubscriptionModel> get() = state

    /**
     * Built with no replay and no buffer, so emit waits for current collectors, and an event sent
     * while none collect is lost.
     */
    internal val mutableEventFlow = MutableSharedFlow<DownloadTask2>()
    val eventFlow = mutableEventFlow.asSharedFlow()

    init {
        handleIntent(GetBackendProductList4(1))
        viewModelScope.launch {
            GuidePageLoader(this@PaywallViewModel).load()
        }
    }

    companion object {
        /**
         * Takes the period from the selected plan's type and the price mode from its trial days
         * and prices. For example, type "yearly" with periodNum 3 gives YEARLY and FREE_TRIAL;
         * periodNum 0 with firstPrice 9.99 and secondPrice 4.99 gives DISCOUNT. With no selected
         * plan it falls back to WEEKLY and ORIGINAL.
         */
        fun resolvePlanDisplay(model: SubscriptionModel): Pair<SubscriptionPeriod, PriceMode> {
            val primaryPlan = model.plans.firstOrNull { it.isUsed }
            val hasFreeTrial = model.plans.any { it.periodNum > 0 }
            val freeTrialDays = primaryPlan?.periodNum ?: 0
            val originalPrice = primaryPlan?.firstPrice ?: "--"
            val couponPrice = primaryPlan?.secondPrice ?: "--"
            val type = primaryPlan?.type?.value ?: "week"
            val period = when {
                type.contains("year") -> SubscriptionPeriod.YEARLY
                type.contains("month") -> SubscriptionPeriod.MONTHLY
                else -> SubscriptionPeriod.WEEKLY
            }
            val priceMode: PriceMode = when {
                // FREE_TRIAL needs the selected plan itself to have periodNum above 0; a trial on
                // another plan alone is not enough.
                hasFreeTrial && freeTrialDays > 0 -> PriceMode.FREE_TRIAL
                couponPrice != "--" && couponPrice != originalPrice -> PriceMode.DISCOUNT
                else -> PriceMode.ORIGINAL
            }
            return period to priceMode
        }
    }

    override fun onPaymentResult(payStatus: ServerPayStatusType, orderStatus: ServerOrderStatusType, msg: String) {
        super.onPaymentResult(payStatus, orderStatus, msg)

        // Processing with an order created or awaiting payment counts as a purchase click, and
        // unpaid with a cancelled or expired order counts as a cancel; every other combination is
        // logged as a failure, with msg as the reason.
        if (payStatus == ServerPayStatusType.PAYMENT_PROCESSING && 
            (orderStatus == ServerOrderStatusType.CREATED || orderStatus == ServerOrderStatusType.PENDING_PAYMENT)) {
            // The logged price is the selected plan's firstPrice, or "--" when no plan has isUsed.
            val until = state.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
            val (period, price) = resolvePlanDisplay(state.value)
            AnalyticsTracker.logMotivateVipPurchaseClick(
                subscriptionType = period,
                subscriptionMode = price,
                price = until
            )
        } else if (payStatus == ServerPayStatusType.UNPAID && 
                   (orderStatus == ServerOrderStatusType.CANCELLED || orderStatus == ServerOrderStatusType.EXPIRED)) {
            val until = state.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
            val (period, price) = resolvePlanDisplay(state.value)
            AnalyticsTracker.logMotivateVipPurchaseCancel(
                subscriptionType = period,
                subscriptionMode = price,
                price = until
            )
        } else {
            val until = state.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
            val (period, price) = resolvePlanDisplay(state.value)
            AnalyticsTracker.logMotivateVipPurchaseFail(
                subscriptionType = period,
                subscriptionMode = price,
                price = until,
                failReason = msg
            )
        }
    }

    override fun onUserRefreshed() {
        val until = state.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
        val (period, price) = resolvePlanDisplay(state.value)
        // Success is logged here, not in onPaymentResult.
        AnalyticsTracker.logMotivateVipPurchaseSuccess(
            subscriptionType = period,
            subscriptionMode = price,
            price = until
        )
        // Assigning a copied model with the flag set publishes the change to state collectors.
        state.value = state.value.copy(isShowSuccessDialog = true)
    }

    /** Leaving the offer (its close button or back): the activity finishes on the event. */
    fun handleExit() {
        viewModelScope.launch { EventEmitter(this@PaywallViewModel).emit() }
    }

    fun onStart() {
    }

    override fun onSubscriptionUpdated() {
        val plans = operationState.value.plans
        // selectIndex becomes -1 when no plan has isUsed.
        state.value = state.value.copy(plans = plans, selectIndex = plans.indexOfFirst { it.isUsed })
    }
}
