/*
 * Drives the subscription paywall page. It copies the plan list from the base class's
 * operationState into pageState and decides from the retained user guide whether the user counts
 * as NEW or OLD. The payment callbacks from DirectoryViewModel read the selected plan in pageState
 * to report the period, price mode and price to analytics. New users go through dedicated
 * AnalyticsTracker calls, while old users get a logEvent name prefixed with the page scene.
 * One-off events go out on subscriptionEvents: a success event after the user refresh, and a
 * back-pressed event from loadPurchaseUrl, both carrying the page's share id and password.
 */
package app.splash.olduser

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.directory3.GetBackendProductList2
import app.subscription.SubscriptionModel
import analytics.AnalyticsTracker
import analytics.PaywallScene
import analytics.PriceMode
import analytics.SubscriptionPeriod
import app.download.UserGuideRepository
import com.cloud.sophon.android.android.models.intent.MainIntentItem
import com.cloud.sophon.android.models.enums.ServerOrderStatusType
import com.cloud.sophon.android.models.enums.ServerPayStatusType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import common.AppContextHolder
import app.ui.compose.isNew as isNewState

class SubscriptionViewModel : DirectoryViewModel() {

    /**
     * Every update replaces the whole SubscriptionModel through copy, so observers of
     * pageStateFlow always see a complete new value.
     */
    val pageState = MutableStateFlow(SubscriptionModel())
    val pageStateFlow: StateFlow<SubscriptionModel> = pageState

    // 页面一次性事件（无缓冲、无重放）
    val subscriptionEvents = MutableSharedFlow<SubscriptionEvent>()
    val eventsFlow: SharedFlow<SubscriptionEvent> = subscriptionEvents.asSharedFlow()

    /**
     * The base handling runs first, then exactly one branch logs. A processing payment with a
     * created or pending order counts as a click. An unpaid payment with a cancelled or expired
     * order counts as a cancel. Every other combination counts as a fail, with msg as its reason.
     */
    override fun onPaymentResult(payStatus: ServerPayStatusType, orderStatus: ServerOrderStatusType, msg: String) {
        super.onPaymentResult(payStatus, orderStatus, msg)
        if (payStatus == ServerPayStatusType.PAYMENT_PROCESSING &&
            (orderStatus == ServerOrderStatusType.CREATED || orderStatus == ServerOrderStatusType.PENDING_PAYMENT)
        ) {
            if (userTypeState.value?.isNewState() == true) {
                val (period, mode) = getPlanPricing(pageState.value)
                // Price of the first plan marked isUsed, or "--" when no plan is selected.
                val price = pageState.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
                AnalyticsTracker.logMotivateVipPurchaseClick(period, mode, price)
            } else {
                // Example: a data name containing "cloud_storage" gives the event
                // "cloud_storage_olduser_page2_vip_purchase_click". Null data becomes an empty
                // name, which falls back to "unlimited_speed".
                val sceneKey = parseScene(pageState.value.data?.name ?: "").name.lowercase()
                val (periodOld, modeOld) = getPlanPricing(pageState.value)
                val priceOld = pageState.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
                AnalyticsTracker.logEvent(
                    "${sceneKey}_olduser_page2_vip_purchase_click",
                    mapOf(
                        "subscription_type"  to periodOld.name.lowercase(),
                        "subscription_mode"  to modeOld.name.lowercase(),
                        "price"              to priceOld,
                    )
                )
            }
        } else if (payStatus == ServerPayStatusType.UNPAID &&
                   (orderStatus == ServerOrderStatusType.CANCELLED || orderStatus == ServerOrderStatusType.EXPIRED)
        ) {
            if (userTypeState.value?.isNewState() == true) {
                val (period, mode) = getPlanPricing(pageState.value)
                val price = pageState.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
                AnalyticsTracker.logMotivateVipPurchaseCancel(period, mode, price)
            } else {
                val sceneKey = parseScene(pageState.value.data?.name ?: "").name.lowercase()
                val (periodOld, modeOld) = getPlanPricing(pageState.value)
                val priceOld = pageState.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
                AnalyticsTracker.logEvent(
                    "${sceneKey}_olduser_page2_vip_purchase_cancel",
                    mapOf(
                        "subscription_type"  to periodOld.name.lowercase(),
                        "subscription_mode"  to modeOld.name.lowercase(),
                        "price"              to priceOld,
                    )
                )
            }
        } else {
            if (userTypeState.value?.isNewState() == true) {
                val (period, mode) = getPlanPricing(pageState.value)
                val price = pageState.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
                AnalyticsTracker.logMotivateVipPurchaseFail(period, mode, price, msg)
            } else {
                val sceneKey = parseScene(pageState.value.data?.name ?: "").name.lowercase()
                val (periodOld, modeOld) = getPlanPricing(pageState.value)
                val priceOld = pageState.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
                AnalyticsTracker.logEvent(
                    "${sceneKey}_olduser_page2_vip_purchase_fail",
                    mapOf(
                        "subscription_type"  to periodOld.name.lowercase(),
                        "subscription_mode"  to modeOld.name.lowercase(),
                        "price"              to priceOld,
                        "fail_reason"        to msg,
                    )
                )
            }
        }
    }

    /*
        支付成功时上报埋点，并发送订阅成功事件。
     */
    override fun onUserRefreshed() {
        // Same new/old split as onPaymentResult, here reporting the success case.
        if (userTypeState.value?.isNewState() == true) {
            val (period, mode) = getPlanPricing(pageState.value)
            val price = pageState.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
            AnalyticsTracker.logMotivateVipPurchaseSuccess(period, mode, price)
        } else {
            val sceneKey = parseScene(pageState.value.data?.name ?: "").name.lowercase()
            val (periodSuccess, modeSuccess) = getPlanPricing(pageState.value)
            val priceSuccess = pageState.value.plans.firstOrNull { it.isUsed }?.firstPrice ?: "--"
            AnalyticsTracker.logEvent(
                "${sceneKey}_olduser_page2_vip_purchase_sucess",
                mapOf(
                    "subscription_type"  to periodSuccess.name.lowercase(),
                    "subscription_mode"  to modeSuccess.name.lowercase(),
                    "price"              to priceSuccess,
                )
            )
        }
        // Both values are read before launching, so the emitted item reflects the state at refresh
        // time rather than when the coroutine runs.
        val shareId = pageState.value.shareId
        val sharePwd = pageState.value.sharePwd
        // subscriptionEvents has no buffer or replay. Emit suspends until the current collectors
        // take the event, and the event is lost if none are collecting.
        viewModelScope.launch {
            LaunchEmitOnMain(this@SubscriptionViewModel, shareId, sharePwd).run()
        }
    }

    /**
     * Substrings are checked in this order. A name that matches none, including the empty name
     * used for null data, falls back to UNLIMITED_SPEED.
     */
    private fun parseScene(name: String): PaywallScene = when {
        name.contains("unlimited_speed") -> PaywallScene.UNLIMITED_SPEED
        name.contains("cloud_storage")   -> PaywallScene.CLOUD_STORAGE
        name.contains("ad_free")         -> PaywallScene.AD_FREE
        else                             -> PaywallScene.UNLIMITED_SPEED
    }

    /**
     * With no plan marked isUsed, this yields WEEKLY and ORIGINAL.
     */
    private fun getPlanPricing(state: SubscriptionModel): Pair<SubscriptionPeriod, PriceMode> {
        val selected = state.plans.firstOrNull { it.isUsed }
        val hasAnyTrial = state.plans.any { it.periodNum > 0 }
        val periodNum = selected?.periodNum ?: 0
        val firstPrice = selected?.firstPrice ?: "--"
        val secondPrice = selected?.secondPrice ?: "--"
        val typeValue = selected?.type?.value ?: "week"

        // "year" is tested before "month". Any other value, including the "week" default, gives
        // WEEKLY; a type of "month_auto" gives MONTHLY.
        val period = when {
            typeValue.contains("year")  -> SubscriptionPeriod.YEARLY
            typeValue.contains("month") -> SubscriptionPeriod.MONTHLY
            else                        -> SubscriptionPeriod.WEEKLY
        }
        // A free trial takes priority: a selected plan with periodNum 2 is FREE_TRIAL even if its
        // prices differ. Otherwise firstPrice "4.99" with secondPrice "9.99" gives DISCOUNT, and
        // equal prices or a missing secondPrice give ORIGINAL.
        val mode = when {
            hasAnyTrial && periodNum > 0 -> PriceMode.FREE_TRIAL
            secondPrice != "--" && secondPrice != firstPrice -> PriceMode.DISCOUNT
            else                         -> PriceMode.ORIGINAL
        }
        return period to mode
    }

    /**
     * NEW only when the guide's style2 googlepay probability converts with toInt to a value above
     * zero; a missing guide or any null in the chain gives OLD. Kotlin runs this initializer
     * before the init block below, so the init coroutines already find it set.
     */
    private val userTypeState = MutableStateFlow(
        UserGuideRepository.getRetainedUserGuide()?.let {
            if ((it.vipPageStyles?.style2?.googlepay?.probability?.toInt() ?: 0) > 0) {
                UserType.NEW
            } else {
                UserType.OLD
            }
        } ?: UserType.OLD
    ).apply {
        // AppContextHolder receives only this construction-time value; loadGuidePage later updates
        // userTypeState alone.
        AppContextHolder.isNewState = value.isNewState()
    }
    val userTypeFlow = userTypeState.asStateFlow()

    /**
     * Applies the same rule as the userTypeState initializer, using the retained guide as it
     * stands at load time.
     */
    private fun loadGuidePage() {
        val userType = UserGuideRepository.getRetainedUserGuide()?.let {
            if ((it.vipPageStyles?.style2?.googlepay?.probability?.toInt() ?: 0) > 0) {
                UserType.NEW
            } else {
                UserType.OLD
            }
        } ?: UserType.OLD
        userTypeState.value = userType
    }

    init {
        handleIntent(GetBackendProductList2.INSTANCE)
        //订阅意图状态变化
        viewModelScope.launch {
            // Only plans are copied here; selectIndex is left unchanged and is recomputed in
            // onSubscriptionUpdated.
            operationState.collectLatest {
                pageState.value = pageState.value.copy(plans = it.plans)
            }
        }
        //订阅意图副作用事件
        viewModelScope.launch {
            eventChannel.collect {
            }
        }

        //加载引导页
        viewModelScope.launch {
            // These run in order in one coroutine. isShowScreen is set only after
            // LoadGuidePageCoroutine.run returns, so the screen stays hidden until both steps
            // finish.
            loadGuidePage()
            LoadGuidePageCoroutine(this@SubscriptionViewModel).run()
            pageState.value = pageState.value.copy(isShowScreen = true)
        }

    }

    /**
     * 用 uiState 中最新的计划列表刷新 pageState，并按 isUsed 重新计算 selectIndex。
     */
    override fun onSubscriptionUpdated() {
        val freshPlans = operationState.value.plans
        val current = pageState.value
        // indexOfFirst gives -1 when no plan is marked isUsed. For plans whose isUsed flags are
        // false, true, true, the index is 1.
        val newSelectIndex = freshPlans.indexOfFirst { it.isUsed }
        pageState.value = current.copy(
            plans = freshPlans,
            selectIndex = newSelectIndex,
        )
    }

    fun loadPurchaseUrl() {
        val shareId = pageState.value.shareId
        val sharePwd = pageState.value.sharePwd
        viewModelScope.launch {
            // Carries the current share id and password. As with the success event, it is lost if
            // nothing is collecting at emit time.
            subscriptionEvents.emit(BackPressedEvent(MainIntentItem(shareId, sharePwd)))
        }
    }

    /**
     * Empty body that does not call super.onCleared.
     */
    override fun onCleared() = Unit
}
