/*
 * Drives the subscription page: one state flow holds prices, plan lists, feature and description
 * lists and dialog flags, and a shared flow carries one-off page events. The parent's hooks copy
 * plans and footer links from its own uiStateFlow into this state, and user actions come in
 * through handleIntent. Payment results and refreshes are mapped to retention purchase analytics
 * for the plan picked in the retain dialog. Init first requests the product list and then builds
 * the static lists, and a user refresh rebuilds them.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import app.ads4.AdLifecycleListener
import app.ads4.DistributionChannelState
import app.directory3.CheckSelectedProductToCreateOrder2
import app.directory3.DirectoryOperationModel
import app.directory3.DirectoryViewModel
import app.directory3.GetBackendProductList
import app.directory3.GetBackendProductList4
import app.directory3.NavigateToH5Page
import app.lifecycle2.ServiceUtils
import app.log.LogTags
import app.log.svcLogDebug
import analytics.AnalyticsPage
import analytics.AnalyticsTracker
import analytics.PriceMode
import analytics.SubscriptionPeriod
import b3.JsonSerializer
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.SubscriptionPower
import com.cloud.sophon.android.android.models.views.FeatureItem
import com.cloud.sophon.android.android.models.views.SubscriptionDescription
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ServerOrderStatusType
import com.cloud.sophon.android.models.enums.ServerPayStatusType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.utils.typeMatches
import w.AppContextHolder

/**
 * @description 订阅状态
 */
class SubscriptionViewModel : DirectoryViewModel() {

    /**
     * Every write replaces the whole model through copy of the current value, so fields not named
     * in a given copy keep whatever an earlier write left.
     */
    private val mutableUiState = MutableStateFlow(SubscriptionModel())
    /** 页面状态流（包含价格、特性列表、是否处于支付流程等） */
    val uiState: StateFlow<SubscriptionModel> = mutableUiState

    /**
     * A default MutableSharedFlow has no replay or buffer, so an event emitted while no collector
     * is active is lost.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    /** 页面事件流（用于 UI 层弹窗、跳转等消费） */
    val events = mutableEvents.asSharedFlow()
    /**
     * Unlike events, this hands out the mutable flow, so holders can emit as well as collect.
     */
    val eventFlow: MutableSharedFlow<Any> get() = mutableEvents

    /**
     * Analytics are logged only when getSelectedPlan is non-null, which means only while the
     * retain dialog is flagged as shown.
     */
    override fun onPaymentResult(payStatus: ServerPayStatusType, orderStatus: ServerOrderStatusType, msg: String) {
        super.onPaymentResult(payStatus, orderStatus, msg)
        getSelectedPlan()?.let { data ->
            when {
                // Processing together with CREATED or PENDING_PAYMENT counts as the purchase being
                // started, so it is logged as a click.
                payStatus == ServerPayStatusType.PAYMENT_PROCESSING && (orderStatus == ServerOrderStatusType.CREATED || orderStatus == ServerOrderStatusType.PENDING_PAYMENT) -> {
                    AnalyticsTracker.logRetentionVipPurchaseClick(
                        scene = AnalyticsPage.VIP_CENTER,
                        subscriptionType = data.subscriptionType,
                        subscriptionMode = data.subscriptionMode,
                        price = data.price
                    )
                }

                payStatus == ServerPayStatusType.UNPAID && (orderStatus == ServerOrderStatusType.CANCELLED || orderStatus == ServerOrderStatusType.EXPIRED) -> {
                    AnalyticsTracker.logRetentionVipPurchaseCancel(
                        scene = AnalyticsPage.VIP_CENTER,
                        subscriptionType = data.subscriptionType,
                        subscriptionMode = data.subscriptionMode,
                        price = data.price,
                    )
                }

                else -> {
                    // Every other pairing lands here, for example PAYMENT_PROCESSING with
                    // CANCELLED, and msg is passed on as the failure reason.
                    AnalyticsTracker.logRetentionVipPurchaseFail(
                        scene = AnalyticsPage.VIP_CENTER,
                        subscriptionType = data.subscriptionType,
                        subscriptionMode = data.subscriptionMode,
                        price = data.price,
                        failReason = msg
                    )
                }
            }
        }
    }

    /**
     * The success log must come before the state reset below, because clearing isShowRetainDialog
     * makes getSelectedPlan return null.
     */
    override fun onUserRefreshed() {
        getSelectedPlan()?.let { data ->
            AnalyticsTracker.logRetentionVipPurchaseSuccess(
                scene = AnalyticsPage.VIP_CENTER,
                subscriptionType = data.subscriptionType,
                subscriptionMode = data.subscriptionMode,
                price = data.price
            )
        }

        mutableUiState.value = mutableUiState.value.copy(
            isColdAppState = true,
            isShowRetainDialog = false
        )

        initializeData()
    }

    /**
     * 处理 updatePlanList 方法
     */
    override fun onFooterLinksUpdated() {
        // The cast assumes the parent state is a DirectoryOperationModel; any other type throws
        // ClassCastException.
        val footerLinks = (uiStateFlow.value as DirectoryOperationModel).footerLinks
        mutableUiState.value = mutableUiState.value.copy(
            footerLinks = footerLinks
        )
    }

    /**
     * 处理 processUpdatedPlans 方法
     */
    override fun onSubscriptionUpdated() {
        // When isNewUser is 2, the plans go to plans2, the list getSelectedPlan reads; otherwise
        // they go to plans. In both cases selectIndex becomes the first plan with isUsed set, or
        // -1 if none is.
        if((uiStateFlow.value as DirectoryOperationModel).isNewUser == 2) {
            val plans = (uiStateFlow.value as DirectoryOperationModel).plans
            LogTags.logJson(
                "SubscriptionViewModel",
                JsonSerializer(1).toJson(plans),
                "processUpdatedPlans2"
            )
            mutableUiState.value = mutableUiState.value.copy(
                selectIndex = plans.indexOfFirst { it.isUsed },
                plans2 = plans
            )
        }else{
            val plans = (uiStateFlow.value as DirectoryOperationModel).plans
            LogTags.logJson(
                "SubscriptionViewModel",
                JsonSerializer(1).toJson(plans),
                "processUpdatedPlans"
            )
            mutableUiState.value = mutableUiState.value.copy(
                selectIndex = plans.indexOfFirst { it.isUsed },
                plans = plans
            )

        }
    }

    fun navigateToPayment() {
        // The index is read before logging so that the order intent gets the selection as it stood
        // at the moment of the call.
        val selectedIdx = mutableUiState.value.selectIndex
        getSelectedPlan()?.let { data ->
            AnalyticsTracker.logRetentionVipPurchaseClick(
                scene = AnalyticsPage.VIP_CENTER,
                subscriptionType = data.subscriptionType,
                subscriptionMode = data.subscriptionMode,
                price = data.price
            )
        }

        handleIntent(CheckSelectedProductToCreateOrder2(selectedIdx))
    }

    /**
     * 获取 getSelectedPlan 结果
     */
    fun getSelectedPlan(): RetentionAnalyticsData? {
        // Outside the retain dialog there is nothing to report, so analytics for the regular plan
        // list never go through this method.
        val show = uiState.value.isShowRetainDialog
        if (!show) return null

        val plans = uiState.value.plans2
        val index = uiState.value.selectIndex
        // Guards the -1 that indexOfFirst gives when no plan is marked used, and any index that is
        // stale after plans2 shrinks.
        if (plans.isEmpty() || index < 0 || index >= plans.size) return null

        val selected = plans[index]

        // The first match wins and year is tested before month; a plan that matches none is
        // reported as MONTHLY.
        val subscriptionPeriod = when {
            typeMatches(selected, "year") -> SubscriptionPeriod.YEARLY
            typeMatches(selected, "month") -> SubscriptionPeriod.MONTHLY
            typeMatches(selected, "week") -> SubscriptionPeriod.WEEKLY
            else -> SubscriptionPeriod.MONTHLY
        }

        // A trial outranks a discount. For example, periodNum 3 with firstPrice 9.99 and
        // secondPrice 19.99 yields FREE_TRIAL, not DISCOUNT.
        val isTrial = selected.periodNum > 0
        val hasDiscount = (selected.firstPrice != null && selected.secondPrice != null && (selected.firstPrice != selected.secondPrice))

        val type = when {
            isTrial -> PriceMode.FREE_TRIAL
            hasDiscount -> PriceMode.DISCOUNT
            else -> PriceMode.ORIGINAL
        }

        // The price falls back from firstPrice to secondPrice, then to an empty string when both
        // are null.
        val rawPrice = selected.firstPrice
            ?: selected.secondPrice
            ?: ""
        return RetentionAnalyticsData(
            subscriptionType = subscriptionPeriod,
            subscriptionMode = type,
            price = rawPrice.toString()
        )
    }

    /**
     * 处理 initializeData 方法
     */
    fun initializeData() {
        // If fromEntity gives null, the login flag and vipType stay as they were and the user-info
        // callback is skipped.
        val user = UserDto.fromEntity(
            UserRepository.currentUser, UserStorageManager.cachedEntity
        )

        user?.let {
            mutableUiState.value = mutableUiState.value.copy(
                isLogin = UserRepository.currentUser != null, vipType = user.vipType
            )
            ServiceUtils.onUserInfoLoaded(this)
            svcLogDebug("MainMeViewModel initializeData --> $user")
        }

        // One FeatureItem is built for each SubscriptionPower entry, in enum declaration order.
        val featureList = mutableListOf<FeatureItem>()
        for (item in SubscriptionPower.entries) {
            val featureItem = FeatureItem(
                power=item
            )

            featureList.add(featureItem)
        }

        mutableUiState.value = mutableUiState.value.copy(
            featureItemList = featureList
        )


        val descriptionList = mutableListOf<SubscriptionDescription>()

        // On the GP build the eight description-only entries are followed by a title-only header
        // inserted at index 0, giving nine items. Other builds get two items: the header, then the
        // stripe description.
        val isBuildGp = DistributionChannelState.isGpBuild()
        if(isBuildGp){
            listOf(
                R.string.subscription_description_usual_02,
                R.string.subscription_instructions,
                R.string.subscription_description_01,
                R.string.subscription_description_02,
                R.string.subscription_description_03,
                R.string.subscription_description_04,
                R.string.subscription_description_05,
                R.string.subscription_description_06
            ).forEach { titleRes ->
                descriptionList.add(
                    SubscriptionDescription(
                        description = titleRes
                    )
                )
            }

            // This must run before the insert at index 0. Index 1 is the instructions entry only
            // until the header shifts it to index 2.
            descriptionList[1].title = R.string.subscription_instruction_android
            descriptionList.add(0,
                SubscriptionDescription(
                    title = R.string.subscription_description_usual_01
                )
            )

        }else{
            //非GP包
            descriptionList.add(
                SubscriptionDescription(
                    description = R.string.subscription_description_stripe
                )
            )

            //非GP包
            descriptionList.add(0,
                SubscriptionDescription(
                    title = R.string.subscription_description_usual_01
                )
            )

        }

        mutableUiState.value = mutableUiState.value.copy(
            descriptionList = descriptionList
        )
    }

    /**
     * 处理订阅页用户操作事件
     * 负责更新UI状态、触发导航或发送需要UI层处理的事件
     */
    fun handleIntent(intent: AppContextHolder) {
        // These launches use a new Main scope rather than viewModelScope, so they are not tied to
        // the view model's lifetime.
        when (intent) {
            is GooglePayEvent -> CoroutineScope(Dispatchers.Main).launch { EmitEventCoroutine(this@SubscriptionViewModel) }
            // 返回导航
            is NavigateToMainMeEvent -> {
                // The back-press branch below repeats this logic. When the retain guide applies,
                // it requests the product list with argument 2 and raises the dialog flag;
                // otherwise it emits false.
                if (AdLifecycleListener.getInstance().shouldShowRetainGuide()) {
                    handleIntent(GetBackendProductList4(2))
                    mutableUiState.value = mutableUiState.value.copy(
                        isShowRetainDialog = true
                    )
                } else {
                    CoroutineScope(Dispatchers.Main).launch { EmitBooleanCoroutine(this@SubscriptionViewModel, false) }
                }
            }

            // 订阅套餐选中项变更
            is UpdateSelectedProductEvent -> {
                // 只修改 selectIndex
                mutableUiState.value = mutableUiState.value.copy(
                    selectIndex = intent.selectIndex
                )
            }


            // 支付逻辑
            is CreateOrderEvent -> {
                navigateToPayment()
            }

            // 统一处理 Footer H5 跳转
            is FooterLinkClickEvent -> {
                // Links are matched by id against linkIndex, not by list position; if no link
                // matches, nothing happens.
                mutableUiState.value.footerLinks.firstOrNull { it.id == intent.linkIndex }?.let {
                    handleIntent(NavigateToH5Page(intent.linkIndex, it))
                }
            }

            is FinishedSubscriptionEvent -> {
                // Clearing the cold flag comes before emitting true, so the state is already
                // updated when the event goes out.
                mutableUiState.value = mutableUiState.value.copy(
                    isColdAppState = false
                )
                CoroutineScope(Dispatchers.Main).launch { EmitBooleanCoroutine(this@SubscriptionViewModel, true) }

            }

            is HandleOnBackPressedEvent -> {
                if (AdLifecycleListener.getInstance().shouldShowRetainGuide()) {
                    handleIntent(GetBackendProductList4(2))
                    mutableUiState.value = mutableUiState.value.copy(
                        isShowRetainDialog = true
                    )
                } else {
                    CoroutineScope(Dispatchers.Main).launch { EmitBooleanCoroutine(this@SubscriptionViewModel, false) }
                }
            }

            is ContinueWithRetainDialogEvent -> {
                // Continuing from the retain dialog always picks the first plan. The dialog flag
                // stays set, so navigateToPayment logs its click for plans2[0].
                mutableUiState.value = mutableUiState.value.copy(
                    selectIndex = 0
                )
                navigateToPayment()
            }

            is DismissRetainDialogEvent -> {
                // The dialog is hidden first, then false is emitted, the same outcome as backing
                // out when no retain guide applies.
                mutableUiState.value = mutableUiState.value.copy(
                    isShowRetainDialog = false
                )
                CoroutineScope(Dispatchers.Main).launch { EmitBooleanCoroutine(this@SubscriptionViewModel, false) }
            }
        }
    }

    fun setCanUseGooglePay(canUse: Boolean) {
        // Only this flag changes; the rest of the model is carried over by copy.
        mutableUiState.value = mutableUiState.value.copy(isCanUsedGooglePay = canUse)
    }

    fun setLoading(loading: Boolean) {
        mutableUiState.value = mutableUiState.value.copy(isLoading = loading)
    }

    /**
     * The product request is issued before the lists are built; its plans reach this state only
     * later, when the parent calls onSubscriptionUpdated.
     */
    init {
        // 初始加载商品列表
        handleIntent(GetBackendProductList.instance)

        viewModelScope.launch {
            initializeData()
        }
    }
}
