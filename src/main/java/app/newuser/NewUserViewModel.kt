/*
 * Runs a guide-then-paywall screen. It keeps a NewUserModel in stateFlow and fixes the NEW or OLD
 * layout when the view model is built, from the retained guide config. On creation it asks for the
 * backend product list and starts three coroutines that share stateFlow: collectStateFlow,
 * GuideStateCollector and GuidePageLoader. Guide intents arrive through onOtherIntent or go2Pay,
 * and each one moves currentPage forward, orders the plan at selectIndex, or launches
 * SecondaryIntentEmitter. Payment callbacks and onUserRefreshed log purchase events, with "page2"
 * names for the OLD layout and scene-prefixed "page1" names for NEW.
 */
package app.newuser

import androidx.lifecycle.viewModelScope
import app.directory3.CheckSelectedProductToCreateOrder2
import app.directory3.DirectoryViewModel
import app.directory3.GetBackendProductList3
import app.splash.olduser.UserType
import analytics.AnalyticsTracker
import analytics.FeatureCategory
import analytics.PriceMode
import analytics.SubscriptionPeriod
import app.download.UserGuideRepository
import com.cloud.sophon.android.models.enums.ServerOrderStatusType
import com.cloud.sophon.android.models.enums.ServerPayStatusType
import com.cloud.sophon.android.models.results.UserGuidePageDatabase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

class NewUserViewModel : DirectoryViewModel() {

    // NEW when the retained guide config gives the style2 Google Play layout a positive probability
    private val uiInit = run {
        val userGuide: UserGuidePageDatabase? = UserGuideRepository.getRetainedUserGuide()
        // A null guide or null vipPageStyles falls to OLD, and a null anywhere further down the
        // chain counts as probability 0, which is also OLD.
        if (userGuide?.vipPageStyles != null) {
            val prob = userGuide.vipPageStyles?.style2?.googlepay?.probability?.toInt() ?: 0
            if (prob > 0) {
                UserType.NEW
            } else {
                UserType.OLD
            }
        } else {
            UserType.OLD
        }
    }
    /**
     * The screen starts with no plans, no pages and every index at 0. In this file, copy only ever
     * changes currentPage and selectIndex, so uiType keeps the value it gets here.
     */
    val stateFlow = MutableStateFlow(NewUserModel(plans = emptyList(), uiType = uiInit, dataList = emptyList(), currentPage = 0, selectIndex = 0, page = 0, shareId = null, sharePwd = null, playerReadyStatus = emptyMap(), playerInstances = emptyMap()))
    val state: StateFlow<NewUserModel> = stateFlow.asStateFlow()

    /**
     * Built with the default MutableSharedFlow settings, so there is no replay: a collector that
     * subscribes late misses events emitted before it started.
     */
    val eventEmitter = MutableSharedFlow<NewUserState>()
    val eventFlow: SharedFlow<NewUserState> = eventEmitter.asSharedFlow()

    /**
     * Each collector runs in its own coroutine so that they run concurrently, and all of them are
     * cancelled with viewModelScope.
     */
    init {
        // Asks for the product list. Until the plans arrive, plans stays empty and
        // sendSelectedPlan does nothing.
        handleIntent(GetBackendProductList3.instance)

        viewModelScope.launch {
            collectStateFlow(this@NewUserViewModel)
        }
        viewModelScope.launch {
            GuideStateCollector(this@NewUserViewModel)()
        }
        viewModelScope.launch {
            GuidePageLoader(this@NewUserViewModel)()
        }
    }

    companion object {
        /**
         * The substrings are checked in order and the first match wins, so "pdf_channel" maps to
         * GROUP_SHARE. A topic that matches nothing, such as "intro", falls back to
         * TRANSFER_SPEED.
         */
        fun sceneOf(topic: String): FeatureCategory = when {
            topic.contains("upload_download") -> FeatureCategory.TRANSFER_SPEED
            topic.contains("cloud_download") -> FeatureCategory.CLOUD_DOWNLOAD
            topic.contains("social_backup") -> FeatureCategory.SOCIAL_MEDIA
            topic.contains("channel") -> FeatureCategory.GROUP_SHARE
            topic.contains("pdf") -> FeatureCategory.PDF_TOOLBOX
            else -> FeatureCategory.TRANSFER_SPEED
        }

        /**
         * Reads the first plan marked isUsed. Example: type "month", periodNum 0, firstPrice
         * "$4.99" and secondPrice "$9.99" give MONTHLY and DISCOUNT. With no plan selected the
         * result is WEEKLY and ORIGINAL, because both prices become "--".
         */
        fun planTypeAndMode(state: NewUserModel): Pair<SubscriptionPeriod, PriceMode> {
            val selectedPlan = state.plans.firstOrNull { it.isUsed }

            // This scans every plan. FREE_TRIAL is still reached only when the selected plan's own
            // periodNum is above 0.
            val isFreeTrial = state.plans.any { it.periodNum > 0 }
            val count = selectedPlan?.periodNum ?: 0
            val first = selectedPlan?.firstPrice ?: "--"
            val second = selectedPlan?.secondPrice ?: "--"
            val pType = selectedPlan?.type?.value ?: "week"

            val planType = when {
                pType.contains("year") -> SubscriptionPeriod.YEARLY
                pType.contains("month") -> SubscriptionPeriod.MONTHLY
                else -> SubscriptionPeriod.WEEKLY
            }
            val mode = when {
                isFreeTrial && count > 0 -> PriceMode.FREE_TRIAL
                // A second price equal to the first, or a missing one, gives ORIGINAL.
                second != "--" && second != first -> PriceMode.DISCOUNT
                else -> PriceMode.ORIGINAL
            }
            return planType to mode
        }
    }

    /**
     * Logs the purchase-success event for the current layout, then launches MainIntentEmitter.
     */
    override fun onUserRefreshed() {
        val current = stateFlow.value
        if (current.uiType != UserType.NEW) {
            val (planType, mode) = planTypeAndMode(current)
            val selectedPlanForPurchase = current.plans.firstOrNull { it.isUsed }
            // The price is sent as the first price string, or "--" when no plan is selected.
            val priceStr = selectedPlanForPurchase?.firstPrice ?: "--"
            AnalyticsTracker.logEvent("newuser_page2_vip_purchase_sucess", mapOf("subscription_type" to planType.name.lowercase(Locale.ROOT)
                , "subscription_mode" to mode.name.lowercase(Locale.ROOT)
                , "price" to priceStr))
        } else {
            // New-user flow: the event name is prefixed with the scene of the current guide page
            val topic = current.dataList.getOrNull(current.currentPage)?.name
            // If dataList has no entry at currentPage, for example while the page list is still
            // empty, no event is logged. MainIntentEmitter below still runs either way.
            topic?.let {
                val scene = sceneOf(it)
                val (planType, mode) = planTypeAndMode(current)
                val selectedPlanForPurchase = current.plans.firstOrNull { it.isUsed }
                val priceStr = selectedPlanForPurchase?.firstPrice ?: "--"
                AnalyticsTracker.logEvent((scene.name.lowercase(Locale.ROOT) + "_" + "newuser_page1_vip_purchase_sucess")
                    , mapOf("subscription_type" to planType.name.lowercase(Locale.ROOT), "subscription_mode" to mode.name.lowercase(Locale.ROOT)
                        , "price" to priceStr))
            }
        }
        // This launch happens in both branches, whether or not an event was logged.
        viewModelScope.launch { MainIntentEmitter(this@NewUserViewModel)() }
    }

    /**
     * The base handling runs first. The status pair then picks the event: PAYMENT_PROCESSING with
     * CREATED or PENDING_PAYMENT is a click, and UNPAID with CANCELLED or EXPIRED is a cancel.
     * Every other combination is a fail.
     */
    override fun onPaymentResult(payStatus: ServerPayStatusType, orderStatus: ServerOrderStatusType, msg: String) {
        super.onPaymentResult(payStatus, orderStatus, msg)
        // This holds the flow itself, so each current.value below reads the latest state.
        val current = stateFlow
        if (payStatus == ServerPayStatusType.PAYMENT_PROCESSING && (orderStatus == ServerOrderStatusType.CREATED || orderStatus == ServerOrderStatusType.PENDING_PAYMENT)) {
            // Order created or awaiting payment -> vip_purchase_click
            if (current.value.uiType != UserType.NEW) {
                val (planType, mode) = planTypeAndMode(current.value)
                val selectedPlanForPurchase = current.value.plans.firstOrNull { it.isUsed }
                val priceStr = selectedPlanForPurchase?.firstPrice ?: "--"
                AnalyticsTracker.logEvent("newuser_page2_vip_purchase_click", mapOf("subscription_type" to planType.name.lowercase(Locale.ROOT)
                    , "subscription_mode" to mode.name.lowercase(Locale.ROOT)
                    , "price" to priceStr))
            } else {
                // New-user flow: the event name is prefixed with the scene of the current guide page
                current.value.dataList.getOrNull(current.value.currentPage)?.name?.let { topic ->
                    val scene = sceneOf(topic)
                    val (planType, mode) = planTypeAndMode(current.value)
                    val selectedPlanForPurchase = current.value.plans.firstOrNull { it.isUsed }
                    val priceStr = selectedPlanForPurchase?.firstPrice ?: "--"
                    AnalyticsTracker.logEvent((scene.name.lowercase(Locale.ROOT) + "_" + "newuser_page1_vip_purchase_click")
                        , mapOf("subscription_type" to planType.name.lowercase(Locale.ROOT), "subscription_mode" to mode.name.lowercase(Locale.ROOT)
                            , "price" to priceStr))
                }
            }
        } else if (payStatus == ServerPayStatusType.UNPAID && (orderStatus == ServerOrderStatusType.CANCELLED || orderStatus == ServerOrderStatusType.EXPIRED)) {
            // Cancel events take the same layout split as clicks: the fixed page2 name for OLD, or
            // the scene-prefixed page1 name for NEW.
            if (current.value.uiType != UserType.NEW) {
                val (planType, mode) = planTypeAndMode(current.value)
                val selectedPlanForPurchase = current.value.plans.firstOrNull { it.isUsed }
                val priceStr = selectedPlanForPurchase?.firstPrice ?: "--"
                AnalyticsTracker.logEvent("newuser_page2_vip_purchase_cancel", mapOf("subscription_type" to planType.name.lowercase(Locale.ROOT)
                    , "subscription_mode" to mode.name.lowercase(Locale.ROOT)
                    , "price" to priceStr))
            } else {
                current.value.dataList.getOrNull(current.value.currentPage)?.name?.let { topic ->
                    val scene = sceneOf(topic)
                    val (planType, mode) = planTypeAndMode(current.value)
                    val selectedPlanForPurchase = current.value.plans.firstOrNull { it.isUsed }
                    val priceStr = selectedPlanForPurchase?.firstPrice ?: "--"
                    AnalyticsTracker.logEvent((scene.name.lowercase(Locale.ROOT) + "_" + "newuser_page1_vip_purchase_cancel")
                        , mapOf("subscription_type" to planType.name.lowercase(Locale.ROOT), "subscription_mode" to mode.name.lowercase(Locale.ROOT)
                            , "price" to priceStr))
                }
            }
        } else {
            // This is the only branch that sends msg, as fail_reason. PAYMENT_PROCESSING with any
            // order status not checked above also lands here.
            if (current.value.uiType != UserType.NEW) {
                val (planType, mode) = planTypeAndMode(current.value)
                val selectedPlanForPurchase = current.value.plans.firstOrNull { it.isUsed }
                val priceStr = selectedPlanForPurchase?.firstPrice ?: "--"
                AnalyticsTracker.logEvent("newuser_page2_vip_purchase_fail", mapOf("subscription_type" to planType.name.lowercase(Locale.ROOT)
                    , "subscription_mode" to mode.name.lowercase(Locale.ROOT)
                    , "price" to priceStr
                    , "fail_reason" to msg))
            } else {
                current.value.dataList.getOrNull(current.value.currentPage)?.name?.let { topic ->
                    val scene = sceneOf(topic)
                    val (planType, mode) = planTypeAndMode(current.value)
                    val selectedPlanForPurchase = current.value.plans.firstOrNull { it.isUsed }
                    val priceStr = selectedPlanForPurchase?.firstPrice ?: "--"
                    AnalyticsTracker.logEvent((scene.name.lowercase(Locale.ROOT) + "_" + "newuser_page1_vip_purchase_fail")
                        , mapOf("subscription_type" to planType.name.lowercase(Locale.ROOT), "subscription_mode" to mode.name.lowercase(Locale.ROOT)
                            , "price" to priceStr
                            , "fail_reason" to msg))
                }
            }
        }
    }

    /**
     * Example: while plans is empty, selectIndex 0 is outside plans.indices, so no order intent is
     * sent.
     */
    fun sendSelectedPlan() {
        val index = stateFlow.value.selectIndex
        if (index in stateFlow.value.plans.indices) {
            handleIntent(CheckSelectedProductToCreateOrder2(index))
        }
    }

    /** The close button of the guide's second page: [step] is where the guide is left. */
    fun go2Pay(step: OnboardingStep) = onGuideIntent(step)

    /** The guide's intents that reach handleIntent (ActionRunner sends OnboardingStep). */
    override fun onOtherIntent(intent: Any) {
        // Any intent that is not a NewUserIntent is passed to DirectoryViewModel.
        if (intent is NewUserIntent) onGuideIntent(intent) else super.onOtherIntent(intent)
    }

    /**
     * AnalyticsBackend moves forward one page until the last page. On the last page, NEW orders
     * the selected plan and OLD launches SecondaryIntentEmitter. Example: with 3 pages, page 1
     * becomes 2; at page 2 the uiType decides. With no pages, size - 1 is -1, so the uiType branch
     * runs at once.
     */
    fun onGuideIntent(action: NewUserIntent) {
        when (action) {
            AnalyticsBackend -> {
                val index = stateFlow.value.currentPage
                if (index < stateFlow.value.dataList.size - 1) {
                    stateFlow.value = stateFlow.value.copy(currentPage = index + 1)
                } else if (stateFlow.value.uiType == UserType.NEW) {
                    sendSelectedPlan()
                } else {
                    viewModelScope.launch { SecondaryIntentEmitter(this@NewUserViewModel)() }
                }
            }
            // Leaves the state unchanged and only launches the secondary emitter.
            AudioProgressBarScopeUpdate, OnboardingStep -> {
                viewModelScope.launch { SecondaryIntentEmitter(this@NewUserViewModel)() }
            }
            // Orders the selected plan whatever the layout or current page.
            DownloadTask2 -> {
                sendSelectedPlan()
            }
            is NewUserIntent.OnPageChanged -> {
                // The page is stored without a bounds check. Later getOrNull lookups therefore
                // skip analytics when the page has no entry in dataList.
                stateFlow.value = stateFlow.value.copy(currentPage = action.page)
            }
        }
    }

}
