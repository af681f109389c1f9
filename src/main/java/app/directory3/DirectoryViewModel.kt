/*
 * Backs the directory screens: one DirectoryOperationModel state flow carries every dialog flag,
 * the current selection and the subscription data, and each method changes it by copying the
 * current value. handleIntent turns UI intents into state changes, into navigation events on
 * eventChannel (which the activity collects), or into tasks launched in a coroutine that take this
 * ViewModel and read or write the same state. The subscription path runs
 * updateSubscriptionDialogVisible, then loadSubscriptionProducts, then the product-matching
 * helpers and convertGoogleBillingToSubscriptionPlans2, and ends in applySubscriptionPlans. A
 * purchase goes from createProductOrder to verifyPurchase. Subclasses supply screen behaviour
 * through the open hooks, such as refresh, selectAll, deselectAll, showSubscriptionDialog and
 * onOtherIntent.
 */
package app.directory3

import app.download.UserGuideRepository
import analytics.AnalyticsTracker
import analytics.PriceMode
import analytics.SubscriptionPeriod
import analytics.SubscriptionPopupSource
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.ads4.DistributionChannelState
import clipboard.ClipboardState
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.DirectoryAddType
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import com.cloud.sophon.android.android.models.enums.DistributionChannel
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.enums.RecycleBinOperationType
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.enums.SystemFileSelectType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.BackendProduct
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem.Companion.toRentaFenIntentItemList
import android.net.Uri
import com.cloud.sophon.android.android.models.views.GoogleBillingProduct
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import com.cloud.sophon.android.android.models.views.SubscriptionFooterLinks
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.ServerOrderStatusType
import com.cloud.sophon.android.models.enums.ServerPayStatusType
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.requests.dto.DirectoryCreateRequestDto
import com.cloud.sophon.android.models.requests.dto.OrderCreateRequestDto
import com.cloud.sophon.android.models.results.UserGuidePageDatabase
import com.cloud.sophon.android.models.results.VipProductDatabase
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto
import com.cloud.sophon.android.models.results.dto.ReceiveShareInfoDto
import feature.FeatureSwitch
import json.JsonSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import logging.LogRecorder
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import network.ApiHosts
import plan.PlanPeriodMatcher
import tagging.LogTag
import app.download.AuthRepository
import app.download.UserRepository
import app.download.UserStorageManager
import app.share2.AppManager

/**
 * Open so that each screen can override the empty hooks below. The base class only edits state,
 * emits events and launches tasks.
 */
open class DirectoryViewModel : BaseViewModel() {

    // 倒计时任务
    var countdownJob: Job? = null

    // 倒计时结束回调
    var countdownCallback: (() -> Unit)? = null

    /**
     * The only copy of the overlay state. Every write here replaces the whole value with a copy,
     * so collectors get a new object on each change. operationState and uiStateFlow expose this
     * same instance.
     */
    private val mutableUiState = MutableStateFlow(DirectoryOperationModel())

    /** The overlay's state, which its dialogs and the operation tasks read and write. */
    val operationState: MutableStateFlow<DirectoryOperationModel> = mutableUiState
    /**
     * Declared open and typed as StateFlow<Any> so a subclass can expose its own screen state. The
     * base class returns the operation state.
     */
    open val uiStateFlow: StateFlow<Any> get() = operationState

    /** Navigation events for the activity (DirectoryOperationEventCollector). */
    val eventChannel = MutableSharedFlow<NavigationEvent>()

    /** Picked files waiting to be uploaded by the activity (UploadTaskAction). */
    val nullableState = MutableStateFlow<AddTaskToUploadItem?>(null)

    /**
     * Carries the OpenPdfTools, OpenImageTools and OpenSearch events. It is built with the default
     * settings, so it keeps no replay, and an emit that finds no collector is lost.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    private val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    /**
     * mutablePendingAction and pendingAction name one MutableStateFlow. A write through either
     * name reaches the collectors of both.
     */
    val mutablePendingAction = MutableStateFlow<Any?>(null)
    val pendingAction: MutableStateFlow<Any?> = mutablePendingAction

    /**
     * startCountdown resets this to 0 and then sets it to 3 before it launches CountdownCoroutine.
     * Screens read it through the read-only countdown view.
     */
    val mutableCountdown = MutableStateFlow(0)
    val countdown: StateFlow<Int> = mutableCountdown.asStateFlow()

    /**
     * Written by onAddItemClick and read by onSystemFileSelected when the select type is
     * SELECT_TO_UPLOAD. It decides whether PostEventAction or EmitEventLambda runs.
     */
    var currentAddType = DirectoryAddType.FILE

    /**
     * 预览页分享：选中预览文件并弹出分享方式
     */
    fun sharePreviewListItem(
        previewListItem: PreviewListItem,
        pdfExportMethod: PdfExportMethod = PdfExportMethod.COPY_LINK,
        type: String = ""
    ) {
        // Items opened from a share are ignored entirely: the selection stays as it was and no
        // share sheet opens.
        if (!previewListItem.isFromShare) {
            val list = listOf(previewListItem.toDirectoryListViewItem())
            // The single preview item replaces the whole selection. The export method is stored so
            // that showShareOperations can offer the full method list (for the COPY_LINK default)
            // or only this one method.
            mutableUiState.value = mutableUiState.value.copy(
                selectDirectoryItems = list,
                currentPdfExportMethod = pdfExportMethod
            )
            showShareOperations()
        }
    }

    /**
     * 计算订阅来源类型
     */
    fun toPopupSource(type: SubscriptionDialogType): SubscriptionPopupSource {
        // Maps a dialog type to its analytics source. For example, FILE_RECYCLING gives
        // SPACE_POPUP, and any type not listed here, including the UPDATE_COUNT types, gives
        // UPLOAD_POPUP.
        return when (type) {
            SubscriptionDialogType.CAPACITY,
            SubscriptionDialogType.FILE_RECYCLING -> SubscriptionPopupSource.SPACE_POPUP
            SubscriptionDialogType.PDF_SCANNING,
            SubscriptionDialogType.PDF_UPGRADES -> SubscriptionPopupSource.PDF_POPUP
            SubscriptionDialogType.ONLINE_UNZIP -> SubscriptionPopupSource.ZIP_POPUP
            else -> SubscriptionPopupSource.UPLOAD_POPUP
        }
    }

    /**
     * Gathers the product IDs configured for one category from all four store groups of vipDb and
     * keeps the backend products whose productId is among them. The result follows the order of
     * backendProducts, not the order of the configuration. For example, configured IDs {b, a} and
     * backend products [c, a, b] give [a, b].
     */
    fun matchProductsByCategory(
        backendProducts: List<BackendProduct>,
        vipDb: VipProductDatabase,
        category: BusinessConfigCategoryType
    ): List<BackendProduct> {
        // The LinkedHashSet merges IDs that appear in more than one store group, so each ID is
        // tested once.
        val set = LinkedHashSet<String>()
        for (group in listOf(vipDb.applePlay, vipDb.googlePlay, vipDb.paypal, vipDb.stripe)) {
            when (category) {
                BusinessConfigCategoryType.DEFAULT -> set.addAll(group.default)
                BusinessConfigCategoryType.ZIP -> set.addAll(group.zip)
                BusinessConfigCategoryType.CLOUD_DOWNLOAD -> set.addAll(group.cloudDownload)
                BusinessConfigCategoryType.DIR_TRANSFER -> set.addAll(group.dirTransfer)
                BusinessConfigCategoryType.FILE_TRANSFER -> set.addAll(group.fileTransfer)
                BusinessConfigCategoryType.OCR -> set.addAll(group.ocr)
                BusinessConfigCategoryType.PDF_CONVERT -> set.addAll(group.pdfConvert)
                BusinessConfigCategoryType.PDF_SIGN -> set.addAll(group.pdfSign)
                BusinessConfigCategoryType.RECYCLEBIN -> set.addAll(group.recyclebin)
                BusinessConfigCategoryType.SPACE -> set.addAll(group.space)
                BusinessConfigCategoryType.UPLOAD -> set.addAll(group.upload)
            }
        }
        // 没有配置时默认取前两个
        if (set.isEmpty()) {
            // take(2) returns fewer products when the backend list is shorter. It returns an empty
            // list when the backend list is empty, and these products skip the category filter.
            return backendProducts.take(2).toList()
        }
        // distinct drops products that are equal by equals. Two backend entries with the same
        // productId but other differing fields both stay.
        return backendProducts.asSequence()
            .filter { it.productId in set }
            .distinct()
            .toList()
    }

    /**
     * Keeps the backend products whose googlePlayProductId is on the whitelist, in backend order.
     * When isUsingProducts is true, each kept product takes the offerId of the guide-page product
     * with the same ID. For example, the whitelist [p1] with a guide-page product (p1, offer o9)
     * turns backend product p1 into a copy with offerId o9.
     */
    fun matchProductsByCategory2WithWhiteList(
        backendProducts: List<BackendProduct>,
        vipDb: UserGuidePageDatabase,
        whiteList: List<String>,
        isUsingProducts: Boolean
    ): List<BackendProduct> {
        // Any null along this chain leaves products null. Then no offer is replaced, even when
        // isUsingProducts is true.
        val products = vipDb.vipPageStyles?.style2?.googlepay?.products
        LogRecorder.info(
            "matchProductsByCategory2WithWhiteList",
            "whiteList: " + JsonSerializer(1).toJson(whiteList) + ", isUsingProducts: " + isUsingProducts +
                    ", backendProducts count: " + backendProducts.size,
            "matchProductsByCategory2WithWhiteList-input"
        )
        // An empty whitelist skips filtering and returns at most the first two backend products,
        // with their offers unchanged.
        if (whiteList.isEmpty()) {
            LogRecorder.info(
                "matchProductsByCategory2WithWhiteList",
                "whiteList is empty, returning first 2 products",
                "matchProductsByCategory2WithWhiteList-empty"
            )
            return backendProducts.take(2).toList()
        }
        val list = backendProducts.asSequence()
            .filter { it.googlePlayProductId in whiteList }
            .map { product ->
                // With the guide page's products in use, each product takes its offer from there.
                val offer = if (isUsingProducts) products?.firstOrNull { it.productUId == product.googlePlayProductId } else null
                // Products without a match on the guide page, and every product when
                // isUsingProducts is false, pass through unchanged.
                if (offer != null) product.copy(offerId = offer.offerId) else product
            }
            .distinct()
            .toList()
        LogRecorder.info(
            "matchProductsByCategory2WithWhiteList",
            "filteredProducts count: " + list.size,
            "matchProductsByCategory2WithWhiteList-output"
        )
        return list
    }

    /**
     * An empty input returns emptyList() at once. Otherwise each backend product becomes one plan,
     * in the same order.
     */
    fun toSubscriptionPlans(list: List<BackendProduct>): List<SubscriptionPlan2> {
        return if (list.isEmpty()) {
            emptyList()
        } else {
            list.map { SubscriptionPlan2.fromBackedProduct(it) }
        }
    }

    /**
     * Turns Play Billing product details into plans, pairing each with an offerId. When
     * isUsingProductsData is set, the offerId comes from the guide-page products. Otherwise it
     * comes from the backend product list held in state. Products with no match are dropped, so
     * the result can be shorter than the input or empty.
     */
    suspend fun convertGoogleBillingToSubscriptionPlans2(list: List<ProductDetails>): List<SubscriptionPlan2> {
        if (list.isEmpty()) {
            return emptyList()
        }
        // backendProductList and isUsingProductsData are read once, before the loop.
        // isProductLoading and subscriptionTab are read again for every product inside the loop.
        val backendProductDetails = mutableUiState.value.backendProductList
        val isUsingProductsData = mutableUiState.value.isUsingProductsData
        LogRecorder.info(
            "convertGoogleBillingToSubscriptionPlans2",
            "isUsingProductsData: " + isUsingProductsData + ", backendProductDetails count: " + backendProductDetails.size,
            "convertGoogleBillingToSubscriptionPlans2-input"
        )
        val googleProducts = GoogleBillingProduct.fromGoogleBillingProductList(list, false)
        val matchedSubscriptionPlans = ArrayList<SubscriptionPlan2>()
        // Each Google product yields at most one plan, and the plans keep the order of
        // googleProducts.
        for (googleProduct in googleProducts) {
            val plan: SubscriptionPlan2?
            if (isUsingProductsData) {
                // 根据配置加载对应的引导页数据
                val database: UserGuidePageDatabase? = if (mutableUiState.value.isProductLoading) {
                    // The guide database is chosen as follows. While products are loading, tab 0
                    // uses loadUserGuideDatabase and any other tab uses getUserGuide. When not
                    // loading, tab 2 uses getRetainedUserGuide and any other tab uses
                    // getUserGuide. The load runs on the IO dispatcher once per Google product.
                    if (mutableUiState.value.subscriptionTab == 0) {
                        withContext(Dispatchers.IO) { UserGuideRepository.loadUserGuideDatabase() }
                    } else {
                        withContext(Dispatchers.IO) { UserGuideRepository.getUserGuide() }
                    }
                } else if (mutableUiState.value.subscriptionTab == 2) {
                    withContext(Dispatchers.IO) { UserGuideRepository.getRetainedUserGuide() }
                } else {
                    withContext(Dispatchers.IO) { UserGuideRepository.getUserGuide() }
                }
                val products = database?.vipPageStyles?.style2?.googlepay?.products
                // The match compares productUId with the Billing productId, and the offerId comes
                // from the guide-page entry, not from the backend list.
                val product = products?.firstOrNull { it.productUId == googleProduct.productId }
                if (product != null) {
                    plan = SubscriptionPlan2.fromGoogleBillingProduct(product.offerId, googleProduct)
                    LogRecorder.info(
                        "SubscriptionPlanView",
                        JsonSerializer(1).toJson(plan),
                        "googleProduct (using products data)"
                    )
                } else {
                    LogRecorder.info(
                        "convertGoogleBillingToSubscriptionPlans2",
                        "\u672a\u627e\u5230\u5339\u914d\u7684 product\uff0cgoogleProduct.productId: " + googleProduct.productId,
                        "convertGoogleBillingToSubscriptionPlans2-no-match"
                    )
                    plan = null
                }
            } else {
                // This branch matches the backend googlePlayProductId against the Billing
                // productId, and the offerId comes from the backend product.
                val backendProduct = backendProductDetails.firstOrNull {
                    it.googlePlayProductId == googleProduct.productId
                }
                if (backendProduct != null) {
                    plan = SubscriptionPlan2.fromGoogleBillingProduct(backendProduct.offerId, googleProduct)
                    LogRecorder.info(
                        "SubscriptionPlanView",
                        JsonSerializer(1).toJson(plan),
                        "googleProduct (using backend data)"
                    )
                } else {
                    LogRecorder.info(
                        "convertGoogleBillingToSubscriptionPlans2",
                        "\u672a\u627e\u5230\u5339\u914d\u7684 backendProduct\uff0cgoogleProduct.productId: " + googleProduct.productId,
                        "convertGoogleBillingToSubscriptionPlans2-no-backend-match"
                    )
                    plan = null
                }
            }
            if (plan != null) {
                matchedSubscriptionPlans.add(plan)
            }
        }
        LogRecorder.info(
            "convertGoogleBillingToSubscriptionPlans2",
            "matchedSubscriptionPlans count: " + matchedSubscriptionPlans.size,
            "convertGoogleBillingToSubscriptionPlans2-output"
        )
        return matchedSubscriptionPlans
    }

    /**
     * Sends the text through showMessage, which BaseViewModel provides.
     */
    private fun postMessage(message: String) {
        showMessage(message)
    }

    /**
     * 按概率决定使用 products 还是 googlePlay 商品列表
     */
    fun getDynamicProductList(database: UserGuidePageDatabase): Pair<List<String>, Boolean> {
        // probability is a string. products and googlePlay are ID lists taken from two parts of
        // the guide-page database.
        val probability = database.vipPageStyles?.style2?.googlepay?.probability
        val products = database.vipPageStyles?.style2?.googlepay?.products
        val googlePlay = database.vipPage.googlePlay
        val productsCount = products?.size ?: 0
        val googlePlayCount = googlePlay.size
        LogRecorder.info(
            "getDynamicProductList",
            "probability: " + probability + ", products count: " + productsCount + ", googlePlay count: " + googlePlayCount,
            "getDynamicProductList-input"
        )
        // A null probability, a non-numeric string, 0 or a negative number all fall through to the
        // googlePlay list with the flag false.
        val probabilityValue = probability?.toIntOrNull()
        val pair: Pair<List<String>, Boolean>
        if (probabilityValue != null && probabilityValue > 0) {
            // A probability of 100 or more always picks the products list. That list is empty when
            // products is null, but the flag is still true.
            if (probabilityValue >= 100) {
                val productIds = products?.map { it.productUId } ?: emptyList()
                LogRecorder.info(
                    "getDynamicProductList",
                    "\u6982\u7387\u4e3a100\uff0c\u76f4\u63a5\u4f7f\u7528 products: " + JsonSerializer(1).toJson(productIds),
                    "getDynamicProductList-direct"
                )
                pair = Pair(productIds, true)
            } else {
                // Math.random() is in [0, 1), so randomValue is in 1..100. A hit is randomValue <=
                // probability. For example, a probability of 30 hits on the values 1 to 30, which
                // is 30 out of 100.
                val randomValue = (Math.random() * 100).toInt() + 1
                LogRecorder.info(
                    "getDynamicProductList",
                    "randomValue: " + randomValue + ", probability: " + probabilityValue,
                    "getDynamicProductList-random"
                )
                if (randomValue <= probabilityValue) {
                    val productIds = products?.map { it.productUId } ?: emptyList()
                    LogRecorder.info(
                        "getDynamicProductList",
                        "\u547d\u4e2d\u6982\u7387\uff0c\u4f7f\u7528 products: " + JsonSerializer(1).toJson(productIds),
                        "getDynamicProductList-hit"
                    )
                    pair = Pair(productIds, true)
                } else {
                    LogRecorder.info(
                        "getDynamicProductList",
                        "\u672a\u547d\u4e2d\u6982\u7387\uff0c\u4f7f\u7528 googlePlay: " + JsonSerializer(1).toJson(googlePlay),
                        "getDynamicProductList-miss"
                    )
                    pair = Pair(googlePlay, false)
                }
            }
        } else {
            LogRecorder.info(
                "getDynamicProductList",
                "\u6ca1\u6709\u6982\u7387\u914d\u7f6e\uff0c\u9ed8\u8ba4\u4f7f\u7528 googlePlay: " + JsonSerializer(1).toJson(googlePlay),
                "getDynamicProductList-default"
            )
            pair = Pair(googlePlay, false)
        }
        LogRecorder.info("getDynamicProductList", "result: " + JsonSerializer(1).toJson(pair), "getDynamicProductList-output")
        // The Boolean in the pair tells the caller whether the IDs came from the guide-page
        // products (true) or from the googlePlay list (false).
        return pair
    }

    fun applySubscriptionPlans(list: List<SubscriptionPlan2>) {
        // Runs ApplyPlansTask in its own scope on the main dispatcher, not in viewModelScope, so
        // cancelling viewModelScope does not cancel it.
        CoroutineScope(Dispatchers.Main).launch { ApplyPlansTask(this@DirectoryViewModel, list)() }
    }

    /**
     * onUserRefreshed is called only after fetchProfile has returned, so a subclass hook runs
     * after the profile request.
     */
    private suspend fun refreshUserInfo() {
        AuthRepository.fetchProfile()
        onUserRefreshed()
    }

    /**
     * The earlier job is cancelled and cleared before the callback is replaced and the new job
     * starts. The countdown value is reset to 0 and then set to 3, its starting value.
     */
    private fun startCountdown(onFinish: () -> Unit) {
        countdownJob?.cancel()
        countdownJob = null
        mutableCountdown.value = 0
        countdownCallback = onFinish
        mutableCountdown.value = 3
        countdownJob = viewModelScope.launch { CountdownCoroutine(this@DirectoryViewModel).run() }
    }

    /**
     * Empty hook for subclasses. Nothing in this class calls it.
     */
    open fun onShareResult(item: ShareOperationItem, message: String) {}

    /**
     * 弹出分享方式列表
     */
    fun showShareOperations() {
        // With nothing selected, only a toast shows and the share list is left as it was.
        if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
            showToast(R.string.no_items_selected)
            return
        }
        val shareOperationList = ArrayList<ShareOperationItem>()
        // COPY_LINK stands for the full method list. Any other stored method shows just that one
        // entry, as set up by sharePreviewListItem.
        if (mutableUiState.value.currentPdfExportMethod == PdfExportMethod.COPY_LINK) {
            // The filter keeps the order of this list. Methods with an empty packageName stay, and
            // app-based methods appear only when AppManager reports that their package is
            // installed.
            val methods = listOf(
                PdfExportMethod.TELEGRAM,
                PdfExportMethod.FACEBOOK,
                PdfExportMethod.WHATSAPP,
                PdfExportMethod.DISCORD,
                PdfExportMethod.X,
                PdfExportMethod.COPY_LINK,
                PdfExportMethod.MORE
            ).filter {
                // 无包名的方式总是显示，否则只显示已安装的应用
                if (it.packageName.length == 0) true else AppManager.isAppInstalled(it.packageName)
            }
            shareOperationList.addAll(methods.map { ShareOperationItem.fromPdfExportMethod(it) })
        } else {
            shareOperationList.add(ShareOperationItem.fromPdfExportMethod(mutableUiState.value.currentPdfExportMethod))
        }
        // The list and the isShowGalteFenDialog flag are written in one copy, so the dialog never
        // shows without its list.
        mutableUiState.value = mutableUiState.value.copy(
            isShowGalteFenDialog = true,
            shareOperationList = shareOperationList
        )
    }

    open fun onOrderResponse(response: BaseResult<*>) {}

    /**
     * Lets the tasks launched from this class change state through a function. The function gets
     * the current value, and its result replaces it.
     */
    fun updateState(transform: (DirectoryOperationModel) -> DirectoryOperationModel) {
        mutableUiState.value = transform(mutableUiState.value)
    }

    /** A failed result goes to the activity, which shows the upgrade or storage dialog. */
    fun postResult(result: BaseResult<*>) {
        // Runs ResultMessageEmitter in viewModelScope, so it is cancelled together with the
        // ViewModel.
        viewModelScope.launch { ResultMessageEmitter(this@DirectoryViewModel, result).run() }
    }

    fun onUnzipClick() {
        // ExtractArchiveJob runs only with a non-empty selection. Otherwise a toast shows.
        if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
            showToast(R.string.no_items_selected)
            return
        }
        viewModelScope.launch { ExtractArchiveJob(this@DirectoryViewModel).run() }
    }

    /**
     * The base version only records analytics, and only while the plan list is shown and
     * currentPlanInfo finds a plan. UNPAID together with CANCELLED or EXPIRED is tracked as a
     * cancellation. Any other combination is tracked as a failure, with msg attached.
     */
    open fun onPaymentResult(payStatus: ServerPayStatusType, orderStatus: ServerOrderStatusType, msg: String) {
        if (mutableUiState.value.isShowSubscriptionPlans) {
            val planInfo = currentPlanInfo()
            if (planInfo != null) {
                // 未支付且订单已取消或过期
                if (payStatus == ServerPayStatusType.UNPAID &&
                    (orderStatus == ServerOrderStatusType.CANCELLED || orderStatus == ServerOrderStatusType.EXPIRED)
                ) {
                    AnalyticsTracker.trackPaymentCancelled(
                        toPopupSource(mutableUiState.value.dialogType),
                        planInfo.period,
                        planInfo.priceType,
                        planInfo.currency
                    )
                } else {
                    AnalyticsTracker.trackPaymentFailed(
                        toPopupSource(mutableUiState.value.dialogType),
                        planInfo.period,
                        planInfo.priceType,
                        planInfo.currency,
                        msg
                    )
                }
            }
        }
    }

    /**
     * Both operations require a selection. PERMANENTLY_DELETE runs RecycleBinDeleteAction, and
     * RECYCLE_BIN runs RestoreFromRecycleBinLambda.
     */
    fun onRecycleBinOperation(type: RecycleBinOperationType) {
        when (type) {
            RecycleBinOperationType.PERMANENTLY_DELETE -> {
                if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
                    showToast(R.string.no_items_selected)
                    return
                }
                viewModelScope.launch { RecycleBinDeleteAction(this@DirectoryViewModel)() }
            }

            RecycleBinOperationType.RECYCLE_BIN -> {
                if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
                    showToast(R.string.no_items_selected)
                    return
                }
                viewModelScope.launch { RestoreFromRecycleBinLambda(this@DirectoryViewModel)() }
            }
        }
    }

    open fun onUserRefreshed() {}

    fun showExpirationOptions() {
        // The options always appear in this order: 7, 15 and 30 days, then permanent.
        // SelectExpiration closes the dialog and stores the chosen type.
        val expirationTypeList = ArrayList<ShareExpirationType>()
        expirationTypeList.add(ShareExpirationType.SEVEN_DAYS)
        expirationTypeList.add(ShareExpirationType.FIFTEEN_DAYS)
        expirationTypeList.add(ShareExpirationType.THIRTY_DAYS)
        expirationTypeList.add(ShareExpirationType.PERMANENT)
        mutableUiState.value = mutableUiState.value.copy(
            isShareSelectExpirationDialog = true,
            expirationTypeList = expirationTypeList
        )
    }

    /** Screens that keep a selection override deselectAll (or clearSelection itself). */
    open fun clearSelection() {
        // The base version clears the selection through the deselectAll hook, which does nothing
        // unless a subclass overrides it.
        deselectAll()
    }

    open fun deselectAll() {}

    fun pickImagesForChild() {
        // The select type must be stored before openSystemFilePicker runs, because that call reads
        // it at once to emit PickImageEvent.
        mutableUiState.value = mutableUiState.value.copy(
            systemFileSelectType = SystemFileSelectType.SELECT_IMAGE_CALL_TO_CHILD
        )
        openSystemFilePicker()
    }

    open fun onFooterLinksUpdated() {}

    fun pickImagesForPdf() {
        // Has the same order rule as pickImagesForChild. Both types lead to the same
        // PickImageEvent in onSystemFileSelected.
        mutableUiState.value = mutableUiState.value.copy(
            systemFileSelectType = SystemFileSelectType.SELECT_IMAGE_TO_CREATE_PDF
        )
        openSystemFilePicker()
    }

    open fun onSubscriptionUpdated() {}

    /**
     * Closes the operation bar, its top part and the share dialog in one copy, then hands the
     * chosen method to GalteFenCoroutine. That task also receives the launching coroutine's scope.
     */
    fun onShareOperationClick(item: ShareOperationItem) {
        if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
            showToast(R.string.no_items_selected)
        } else {
            mutableUiState.value = mutableUiState.value.copy(
                isShowDirectoryOperationDialog = false,
                isShowDirectoryOperationDialogTop = false,
                isShowGalteFenDialog = false
            )
            viewModelScope.launch { GalteFenCoroutine(this@DirectoryViewModel, item)(this) }
        }
    }

    /**
     * The base version forwards straight to showSubscriptionDialog, which is empty here. A screen
     * overrides one or the other.
     */
    open fun onSubscriptionDialogRequested(dialogType: SubscriptionDialogType) {
        showSubscriptionDialog(dialogType)
    }

    open fun showSubscriptionDialog(dialogType: SubscriptionDialogType) {}

    /**
     * 系统文件选择完成后按选择类型处理
     */
    fun onSystemFileSelected() {
        // Dispatches on the select type last stored in state. Upload picks use currentAddType:
        // FILE runs PostEventAction, IMAGE_VIDEO runs EmitEventLambda, and any other add type does
        // nothing. Both image-pick types emit PickImageEvent.
        when (operationState.value.systemFileSelectType) {
            SystemFileSelectType.SELECT_TO_UPLOAD -> {
                when (currentAddType) {
                    DirectoryAddType.FILE -> {
                        // PostEventAction is passed as the coroutine block itself rather than
                        // called inside a lambda.
                        CoroutineScope(Dispatchers.Main).launch(block = PostEventAction(this))
                        return
                    }

                    DirectoryAddType.IMAGE_VIDEO -> {
                        CoroutineScope(Dispatchers.Main).launch { EmitEventLambda(this@DirectoryViewModel)() }
                        return
                    }

                    else -> return
                }
            }

            SystemFileSelectType.SELECT_IMAGE_CALL_TO_CHILD -> {
                CoroutineScope(Dispatchers.Main).launch { eventChannel.emit(PickImageEvent) }
            }

            SystemFileSelectType.SELECT_IMAGE_TO_CREATE_PDF -> {
                CoroutineScope(Dispatchers.Main).launch { eventChannel.emit(PickImageEvent) }
            }
        }
    }

    open fun openESign(item: DirectoryListViewItem) {}

    fun closeMoreFloatingBar() {
        // Sends the same analytics event that showDirectoryOperations sends when the selection is
        // empty, then clears the selection through the hooks.
        AnalyticsTracker.logEvent("closure_more_floating_bar", mapOf("content" to ""))
        clearSelection()
    }

    fun openSystemFilePicker() {
        // Calls onSystemFileSelected directly and synchronously, so it acts on whatever
        // systemFileSelectType and currentAddType hold at the moment of the call.
        onSystemFileSelected()
    }

    fun toggleSelectAll(selectAll: Boolean) {
        // Only the select-all path logs an event. Deselecting goes through clearSelection and its
        // overridable hooks.
        if (selectAll) {
            AnalyticsTracker.logEvent("select_all_files", mapOf("content" to ""))
            selectAll()
        } else {
            clearSelection()
        }
    }

    fun openShareCode(code: String) {
        // A blank code is ignored. Other codes go to CheckShareCodeLambda, which loadChannel also
        // uses but without this blank check.
        if (!code.isBlank()) {
            viewModelScope.launch { CheckShareCodeLambda(code, this@DirectoryViewModel)() }
        }
    }

    /**
     * Routes every overlay intent. Entries without "is" match singleton objects by equality, and
     * entries with "is" match by type and read fields from the smart-cast intent. Intents not
     * listed here fall to onOtherIntent.
     */
    fun handleIntent(intent: Any) {
        when (intent) {
            is CloseGuide -> {
                mutableUiState.value = mutableUiState.value.copy(isShowGuide = false)
            }

            is SendEvent -> {
                // Passes the wrapped event unchanged to eventChannel, in a scope of its own on the
                // main dispatcher.
                CoroutineScope(Dispatchers.Main).launch { eventChannel.emit(intent.event) }
            }

            is OperationClick -> onOperationClick(intent.type)
            is RenameFile -> renameSelected(intent.name)
            is DismissRenameDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowRenameFileDialog = false)
            }

            ConfirmDelete -> confirmDelete()
            is DismissDetailDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowDetailDialog = false)
            }

            is CreateDirectory -> createDirectory(intent.name)
            is ShowCreateDirectoryDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowCreateFolderDialog = intent.visible)
            }

            is DismissShareDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowGalteFenDialog = false)
            }

            is DismissShareLinkDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowCopyLinkDialog = false)
            }

            is DismissExpirationDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShareSelectExpirationDialog = false)
            }

            ShowExpirationDialog -> showExpirationOptions()
            is SelectExpiration -> {
                mutableUiState.value = mutableUiState.value.copy(
                    isShareSelectExpirationDialog = false,
                    currentExpirationType = intent.type
                )
            }

            is ToggleSharePassword -> {
                // The flag follows the toggle both ways, but the analytics event is sent only when
                // the password is turned on.
                mutableUiState.value = mutableUiState.value.copy(isSharePrivate = intent.enabled)
                if (intent.enabled) {
                    AnalyticsTracker.logSharePrivateClick()
                }
            }

            is ShareOperationClick -> onShareOperationClick(intent.item)
            CloseMoreFloatingBar -> closeMoreFloatingBar()
            is SelectAll -> toggleSelectAll(true)
            is UpdateSharePassword -> {
                mutableUiState.value = mutableUiState.value.copy(sharePassword = intent.password)
            }

            OpenTransferList -> onTransferClick()
            is FooterLinkClick -> {
                // The indexes are the ones updateFooterLinks assigns. Index 1 starts a purchase
                // restore instead of opening a page. Indexes 0 and 2 log their own events and open
                // the link. Any other index only opens the link.
                when (intent.index) {
                    0 -> {
                        AnalyticsTracker.logRestoreMembershipAgreementClick()
                        openWebPage(Pair(intent.link.text, intent.link.url))
                    }

                    1 -> {
                        AnalyticsTracker.logRestorePurchasesClick()
                        openRestorePurchases()
                    }

                    2 -> {
                        AnalyticsTracker.logRestoreTermsClick()
                        openWebPage(Pair(intent.link.text, intent.link.url))
                    }

                    else -> openWebPage(Pair(intent.link.text, intent.link.url))
                }
            }

            is ShowSubscription -> {
                // dialogType and the loading flag are stored before loadSubscriptionDialog starts,
                // so the task sees the requested type.
                mutableUiState.value = mutableUiState.value.copy(
                    isOperationLoading = true,
                    dialogType = intent.type
                )
                loadSubscriptionDialog(intent.type)
            }

            HideLoading -> {
                mutableUiState.value = mutableUiState.value.copy(isOperationLoading = false)
            }

            RequestSubscription -> {
                // 按弹框类型确定订阅来源
                val source = when (mutableUiState.value.currentSubscriptionDialogType()) {
                    // Turns the current dialog type into a numeric source code that is sent as a
                    // string. For example, CAPACITY sends "9", either PDF type sends "10", and
                    // anything unlisted sends "8".
                    SubscriptionDialogType.UPDATE_COUNT_1 -> 7
                    SubscriptionDialogType.CAPACITY -> 9
                    SubscriptionDialogType.PDF_SCANNING, SubscriptionDialogType.PDF_UPGRADES -> 10
                    else -> 8
                }
                requestSubscription(source.toString())
            }

            // Idle and RewardedVideoDismissed are accepted and do nothing, so they never reach
            // onOtherIntent.
            Idle -> Unit
            is UpdateSubscriptionDialogVisible -> updateSubscriptionDialogVisible(intent.visible, intent.dialogType)
            is AddItemClick -> onAddItemClick(intent.item)
            is DismissAddDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowDirectoryAddDialog = false)
            }

            is ShowOperationAddDialogFromView -> showAddDialog()
            SystemFileSelected -> onSystemFileSelected()
            is FilesPicked -> uploadPickedFiles(intent.files)
            is DismissDeleteDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowDeleteConfirmationDialog = false)
            }

            is RecycleBinOperationClick -> onRecycleBinOperation(intent.type)
            is SubmitUnzipPassword -> submitUnzipPassword(intent.password)
            is DismissUnzipDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowSetCompressPasswordDialog = false)
            }

            is UpdateUnzipState -> {
                mutableUiState.value = mutableUiState.value.copy(unzipState = intent.state)
            }

            OpenReceivedShare -> openReceivedShare()
            is DismissShareIntroduction -> {
                mutableUiState.value = mutableUiState.value.copy(isShowShareIntroductionPopup = false)
                // Closing the share introduction also refreshes the list and lifts the clipboard
                // suspension, so later CheckClipboard intents run again.
                refreshDirectory()
                ClipboardState.isCheckSuspended = false
            }

            is UpdateShareCode -> {
                mutableUiState.value = mutableUiState.value.copy(
                    shareCodeInfoShareId = intent.code,
                    shareLink = intent.link
                )
            }

            is DismissSharePasswordDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowShareInputCheckPwdDialog = false)
            }

            CheckSharePassword -> checkSharePassword()
            CheckClipboard -> checkClipboardContent()
            is OpenShareCode -> openShareCode(intent.code)
            is OpenShareLink -> openShareLink(intent.link)
            LoadSubscriptionProducts -> loadSubscriptionProducts()
            SyncPurchases -> syncPurchases()
            RestorePurchases -> restorePurchases()
            is SwitchProductTab -> switchProductTab(intent.tab)
            is UpdateGoogleBillingProducts -> updateGoogleBillingProductList(intent.products)
            is BillingResponse -> onBillingResponse(intent.code)
            is CreateOrder -> createProductOrder(intent.productId, intent.googlePlayProductId)
            is VerifyPurchase -> verifyPurchase(intent.payStatus, intent.purchase)
            is SubscriptionFinished -> onSubscriptionFinished(intent.success)
            OpenPdfTools -> openPdfTools()
            OpenImageTools -> openImageTools()
            is ToggleHiddenFiles -> {
                mutableUiState.value = mutableUiState.value.copy(isShowHiddenFiles = intent.show)
            }

            OpenSearch -> openSearch()
            OpenPartnerRewardProgram -> {
                // The page title is a string resource, and the URL comes from the state's
                // partnerRewardUrl.
                openWebPage(Pair(R.string.userinfo_partner_reward_program, mutableUiState.value.partnerRewardUrl()))
            }

            OpenFeedback -> openFeedback()
            Refresh -> refreshDirectory()
            is LoadChannel -> {
                // LoadChannel, LoadChannelByCode and ResetChannels all refresh the list and clear
                // every channel field. Only the first two then start a lookup, through
                // CheckShareCodeLambda or CheckShareCodeFromClipboardLambda.
                refreshDirectory()
                mutableUiState.value = mutableUiState.value.copy(
                    channelKeyword = null,
                    channelList = emptyList(),
                    isChannelLoading = false,
                    isChannelLoadMore = false
                )
                loadChannel(intent.value)
            }

            is LoadChannelByCode -> {
                refreshDirectory()
                mutableUiState.value = mutableUiState.value.copy(
                    channelKeyword = null,
                    channelList = emptyList(),
                    isChannelLoading = false,
                    isChannelLoadMore = false
                )
                loadChannelByCode(intent.value)
            }

            ResetChannels -> {
                refreshDirectory()
                mutableUiState.value = mutableUiState.value.copy(
                    channelKeyword = null,
                    channelList = emptyList(),
                    isChannelLoading = false,
                    isChannelLoadMore = false
                )
            }

            // Results that the activity hands back.
            is RewardedVideoDismissed -> Unit
            is ShowIncrementAwardCountToast -> viewModelScope.launch { WatchAdUnlockLambda(intent.type, this@DirectoryViewModel)() }
            is UpdateStripePayCallBack -> onSubscriptionFinished(intent.success)
            is OnRentaFenSuccessfully -> {
                // The selection is cleared before the list reloads through the refresh hooks.
                clearSelection()
                refresh()
            }
            is UpdateGoogleBillingProductList -> updateGoogleBillingProductList(intent.list)
            is UpdateGoogleBillingStatusToBackendOrder -> verifyPurchase(intent.payStatusType, intent.purchase)
            is UpdateShareCodePreviewDialogVisible -> {
                mutableUiState.value = mutableUiState.value.copy(isShowShareCodePreviewDialog = false)
            }
            is CheckClipboardShareCode -> openShareLink(intent.content)
            is UpdateShareIdAndSharePwd -> {
                mutableUiState.value = mutableUiState.value.copy(
                    shareCodeInfoShareId = intent.shareId,
                    shareCodeInfoSharePwd = intent.sharePwd
                )
            }

            // The overlay's own dialogs.
            is UpdateSpaceIsNotEnoughDialogVisible -> {
                mutableUiState.value = mutableUiState.value.copy(isShowSpaceIsNotEnoughDialog = intent.visible)
            }
            is UpdateSetCompressPasswordDialogRememberPassword -> {
                mutableUiState.value = mutableUiState.value.copy(isSetCompressPasswordDialogRememberPassword = intent.isRememberPassword)
            }
            is UpdateInAppReviewDialogVisible -> {
                mutableUiState.value = mutableUiState.value.copy(isShowInAppReviewDialog = intent.isVisible)
            }
            is InAppReviewDialogOnClickGoToRating -> {
                mutableUiState.value = mutableUiState.value.copy(isShowInAppReviewDialog = false)
                // The review dialog is hidden first, then RequestReviewEvent goes to the activity
                // in viewModelScope.
                viewModelScope.launch { eventChannel.emit(RequestReviewEvent) }
            }
            is InAppReviewDialogOnClickGiveFeedback -> {
                mutableUiState.value = mutableUiState.value.copy(isShowInAppReviewDialog = false)
                openFeedback()
            }
            DismissRecycleBinDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowRecycleBinDialog = false)
            }
            DismissChannelJoinOneDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowChannelJoinOneDialog = false)
            }
            DismissCheckLinkDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowCheckLinkDialog = false)
            }
            is UpdateCheckLinkMultiple -> {
                mutableUiState.value = mutableUiState.value.copy(checkLinkDialogIsMultipleLinks = intent.multiple)
            }

            // The operation screen's own intents (DispatchAction and the screens of other parts send these).
            is UpdateRenameFileDialogVisible -> handleIntent(DismissRenameDialog)
            is UpdateCreateFolderDialogVisible -> mutableUiState.value = mutableUiState.value.copy(isShowCreateFolderDialog = intent.isVisible)
            is OnTopSelectAllClick -> toggleSelectAll(true)
            is OnTopCloseClick -> closeMoreFloatingBar()
            is UpdateOperationAddDialogVisible -> handleIntent(DismissAddDialog)
            is UpdateSetCompressPasswordDialogVisible -> handleIntent(DismissUnzipDialog)
            is UpdateInputCheckPwdDialogVisible -> handleIntent(DismissSharePasswordDialog)
            is ShowChannelJoinOneDialog -> handleIntent(DismissChannelJoinOneDialog)
            is UpdateDeleteConfirmationDialog -> handleIntent(DismissDeleteDialog)
            is UpdateGalteFenDialogVisible -> handleIntent(DismissShareDialog)
            is UpdateCopyLinkDialogVisible -> handleIntent(DismissShareLinkDialog)
            is UpdateBottomDialogVisible -> hideOperationBar()
            is UpdateShareSelectExpirationDialogVisible -> handleIntent(DismissExpirationDialog)
            is OnSelectExpirationClick -> showExpirationOptions()
            is OnOperationDeleteConfirm -> confirmDelete()
            is OnShareDialogPromoteClick -> handleIntent(OpenPartnerRewardProgram)
            is ClearCheckLinkDialog -> handleIntent(DismissCheckLinkDialog)
            is OnSelectImageToCreatePdfClick -> pickImagesForPdf()
            is OnSelectImageCallToChildClick -> pickImagesForChild()
            is NavigateToIxlaRiaListActivity -> openReceivedShare()
            is CheckShareInfoToIxlaRiaShareListActivity -> checkSharePassword()
            is NavigateToBotActivity -> CoroutineScope(Dispatchers.Main).launch { eventChannel.emit(BotEvent) }
            is NavigateToSubscriptionActivity -> CoroutineScope(Dispatchers.Main).launch { eventChannel.emit(SubscriptionEvent) }
            is CheckSelectedProductToCreateOrder2 -> viewModelScope.launch { CheckSelectedProductToCreateOrder(this@DirectoryViewModel, intent.plansSelectIndex)(this) }
            is GetBackendProductList, is GetBackendProductList2, is GetBackendProductList3, is GetBackendProductList4 -> loadSubscriptionProducts()
            is OnStoragePermissionGranted -> onSystemFileSelected()
            is CheckSearchShareCode -> openShareCode(intent.content)
            else -> onOtherIntent(intent)
        }
    }

    /** An intent that the overlay doesn't handle: a subclass's own screen intents. */
    open fun onOtherIntent(intent: Any) {
        // The base version throws, so any intent missing from handleIntent crashes unless the
        // subclass overrides this method and handles the intent.
        throw NoWhenBranchMatchedException()
    }

    fun openShareLink(link: String) {
        // A blank link is ignored. The same lambda serves loadChannelByCode, which has no blank
        // check.
        if (!link.isBlank()) {
            viewModelScope.launch { CheckShareCodeFromClipboardLambda(link, this@DirectoryViewModel)() }
        }
    }

    fun loadSubscriptionDialog(type: SubscriptionDialogType) {
        // Runs in a scope of its own on the main dispatcher, after the ShowSubscription branch has
        // set the loading flag and dialogType.
        CoroutineScope(Dispatchers.Main).launch { LoadSubscriptionDialogTask(this@DirectoryViewModel, type)() }
    }

    fun onBillingResponse(code: Int) {
        // Analytics is sent only while plans are shown and a plan exists. BillingResponseTask runs
        // for every code either way.
        if (mutableUiState.value.isShowSubscriptionPlans) {
            val planInfo = currentPlanInfo()
            if (planInfo != null) {
                AnalyticsTracker.trackBillingResponse(
                    toPopupSource(mutableUiState.value.dialogType),
                    planInfo.period,
                    planInfo.priceType,
                    planInfo.currency
                )
            }
        }
        viewModelScope.launch { BillingResponseTask(this@DirectoryViewModel, code)() }
    }

    fun requestSubscription(source: String) {
        // The loading flag is set synchronously, before RequestSubscriptionTask starts.
        mutableUiState.value = mutableUiState.value.copy(isOperationLoading = true)
        viewModelScope.launch { RequestSubscriptionTask(this@DirectoryViewModel, source)() }
    }

    /**
     * 分享码需要密码时先校验密码
     */
    fun checkSharePassword() {
        // With a password required, the code and source type are captured before the password
        // dialog closes. The password itself is read from state when the lambda starts. Without a
        // password, the share opens directly.
        if (mutableUiState.value.shareCodeInfoViewItem.requiresPassword) {
            val shareCode = mutableUiState.value.shareCodeInfoShareId
            val shareLink = mutableUiState.value.shareLink
            val shareFromType = mutableUiState.value.shareFromType
            mutableUiState.value = mutableUiState.value.copy(isShowShareInputCheckPwdDialog = false)
            CoroutineScope(Dispatchers.Main).launch(
                block = { ShareInputPwdEmitLambda(this@DirectoryViewModel, shareCode, mutableUiState.value.shareCodeInfoSharePwd, shareFromType)() }
            )
        } else {
            openReceivedShare()
        }
    }

    /**
     * 预览页的操作列表
     */
    fun showPreviewOperations(previewListItem: PreviewListItem) {
        // Shared items get no operation list, and the state is left unchanged.
        if (previewListItem.isFromShare) {
            return
        }
        val list = listOf(previewListItem.toDirectoryListViewItem())
        // The list always holds exactly one item. hasNoDirectory is true when that item is not a
        // directory, and it is passed as the second argument of the DOWNLOAD entry.
        val hasNoDirectory = list.none { it.isDirectory }
        val operationList = ArrayList<DirectoryOperationItem>()
        operationList.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.SHARE))
        operationList.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.MOVE))
        operationList.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.DOWNLOAD, hasNoDirectory))
        operationList.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.DELETE))
        // E_SIGN is offered only for PDF previews, and it is added after DELETE.
        if (previewListItem.fileExtensionType == FileExtensionType.PDF) {
            operationList.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.E_SIGN))
        }
        // Because the list has one element, empty is false here. So loadShareUserInfo runs and the
        // dialog opens, without its top part.
        val empty = list.isEmpty()
        val notEmpty = !empty
        if (!empty) {
            loadShareUserInfo()
        } else {
            mutableUiState.value = mutableUiState.value.copy(isShowShareUserInfo = false)
        }
        LogTag.of(this)
        AppLog.d(
            "showDirectoryOperationInOtherView IS_ENABLE_PDF = true, fileExtensionType = " +
                    previewListItem.fileExtensionType
        )
        mutableUiState.value = mutableUiState.value.copy(
            isShowDirectoryOperationDialog = notEmpty,
            isShowDirectoryOperationDialogTop = false,
            selectDirectoryItems = list,
            operationList = operationList
        )
    }

    fun refreshDirectory() {
        // Runs the refresh hook chain in a coroutine of its own on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch { refresh() }
    }

    /**
     * 查询分享码用户信息，已请求过则跳过
     */
    fun loadShareUserInfo() {
        // Without a signed-in user nothing happens. The requested flag is set before the launch,
        // so repeated calls, even during the first request, return early until something clears
        // the flag.
        val userId = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.userId ?: return
        if (mutableUiState.value.isShareUserInfoRequested) {
            return
        }
        mutableUiState.value = mutableUiState.value.copy(isShareUserInfoRequested = true)
        viewModelScope.launch { AffiliateStatusLambda(this@DirectoryViewModel)(this) }
    }

    /**
     * The off-store channel opens a web payment page. It is built from webBaseUrl, productId and
     * the user's token, and no order request is sent from here. Other channels set the loading
     * flag and let CreateOrderLambda create the order, passing googlePlayProductId and the
     * coroutine scope.
     */
    fun createProductOrder(productId: String, googlePlayProductId: String) {
        LogTag.of(this)
        AppLog.d("createProductOrder---> productId: " + productId + ", googlePlayProductId: " + googlePlayProductId)
        if (DistributionChannelState.channel.value == DistributionChannel.OFF_STORE) {
            // 商店外渠道走网页支付
            val baseUrl = ApiHosts.webBaseUrl
            val user = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
            val orderUrl = baseUrl + "/mobile-payment?product_id=" + productId + "&payment_type=stripe"
            val url = orderUrl + "&token=" + user?.token
            // The analytics event records orderUrl, which is built before the token is appended,
            // so the token is not in the event.
            AnalyticsTracker.logEvent("create_order", mapOf("content" to orderUrl))
            openWebPage(Pair(R.string.h5_title_pay, url))
        } else {
            mutableUiState.value = mutableUiState.value.copy(isOperationLoading = true)
            val dto = OrderCreateRequestDto(productId)
            AnalyticsTracker.logEvent("create_order", mapOf("content" to ""))
            viewModelScope.launch { CreateOrderLambda(this@DirectoryViewModel, dto, googlePlayProductId, this)() }
        }
    }

    /**
     * 弹出新增列表，未登录时先去登录
     */
    fun showAddDialog() {
        // Without a current user, ResetEmitLambda runs and no add dialog opens.
        if (UserRepository.currentUser == null) {
            CoroutineScope(Dispatchers.Main).launch { ResetEmitLambda(this@DirectoryViewModel)() }
            return
        }
        val list = ArrayList<DirectoryAddItem>()
        list.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.FILE))
        list.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.IMAGE_VIDEO))
        list.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.CREATE_DIRECTORY))
        list.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.SCAN_PDF))
        // The list is FILE, IMAGE_VIDEO, CREATE_DIRECTORY and SCAN_PDF, with CLOUD_LINK last and
        // only when the feature switch is on.
        if (FeatureSwitch.isCloudLinkEnabled) {
            list.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.CLOUD_LINK))
        }
        mutableUiState.value = mutableUiState.value.copy(
            isShowDirectoryAddDialog = true,
            operationAddList = list
        )
    }

    fun queryPurchases(isRestore: Boolean) {
        // Sets isProductLoading, which convertGoogleBillingToSubscriptionPlans2 reads to pick its
        // guide database, then asks the activity through QueryPurchasesEvent to query the
        // purchases.
        mutableUiState.value = mutableUiState.value.copy(isProductLoading = true)
        viewModelScope.launch { eventChannel.emit(QueryPurchasesEvent) }
    }

    fun showUnzipFromPreview(previewListItem: PreviewListItem, unzipDirectly: Boolean) {
        if (previewListItem.isFromShare) {
            return
        }
        // The single preview item becomes the selection before the password dialog opens.
        // isUnzipDirectly goes with it.
        val list = listOf(previewListItem.toDirectoryListViewItem())
        mutableUiState.value = mutableUiState.value.copy(selectDirectoryItems = list)
        mutableUiState.value = mutableUiState.value.copy(
            isShowSetCompressPasswordDialog = true,
            isUnzipDirectly = unzipDirectly
        )
    }

    /**
     * 获取当前选中套餐的埋点信息
     */
    fun currentPlanInfo(): PlanInfo? {
        // Returns null when the plan list is hidden or empty. Otherwise it uses the plan marked
        // isUsed, or the first plan.
        if (!mutableUiState.value.isShowSubscriptionPlans) {
            return null
        }
        val plans = mutableUiState.value.subscriptionDialogItem.plans
        if (plans.isEmpty()) {
            return null
        }
        val plan = plans.firstOrNull { it.isUsed } ?: plans.firstOrNull() ?: return null
        // Periods are tried in order: year, month, week. Anything else counts as MONTHLY.
        val period = if (PlanPeriodMatcher.matches(plan, "year")) {
            SubscriptionPeriod.YEARLY
        } else if (PlanPeriodMatcher.matches(plan, "month")) {
            SubscriptionPeriod.MONTHLY
        } else if (PlanPeriodMatcher.matches(plan, "week")) {
            SubscriptionPeriod.WEEKLY
        } else {
            SubscriptionPeriod.MONTHLY
        }
        // A free trial wins over a discount. A discount needs both prices present and different.
        // For example, periodNum 0 with "$4.99" and "$9.99" gives DISCOUNT, and periodNum 3 gives
        // FREE_TRIAL whatever the prices are.
        val hasFreeTrial = plan.periodNum > 0
        val hasDiscount = plan.firstPrice != null && plan.secondPrice != null && plan.firstPrice != plan.secondPrice
        val priceType = if (hasFreeTrial) {
            PriceMode.FREE_TRIAL
        } else if (hasDiscount) {
            PriceMode.DISCOUNT
        } else {
            PriceMode.ORIGINAL
        }
        // 价格首字符作为货币符号
        val currency: Any = plan.firstPrice?.firstOrNull() ?: plan.secondPrice?.firstOrNull() ?: ""
        // For example, firstPrice "$4.99" gives the currency "$". If both prices are null, the
        // currency is the empty string.
        return PlanInfo(period, priceType, currency.toString())
    }

    /** The plan shown in the retain dialog, for retention analytics. */
    fun getRetainSubscription(): RetentionAnalyticsData? {
        // Returns null under the same conditions as currentPlanInfo. It reports the price text
        // itself: firstPrice, else secondPrice, else the empty string.
        val planInfo = currentPlanInfo() ?: return null
        val plan = mutableUiState.value.subscriptionDialogItem.plans.let { plans -> plans.firstOrNull { it.isUsed } ?: plans.firstOrNull() }
        return RetentionAnalyticsData(planInfo.period, planInfo.priceType, plan?.firstPrice ?: plan?.secondPrice ?: "")
    }

    suspend fun dispatchOrderResult(result: BaseResult<*>) {
        // Moves to the main dispatcher before calling the hook, so an override runs on the main
        // thread whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) { onOrderResponse(result) }
    }

    fun hideOperationBar() {
        mutableUiState.value = mutableUiState.value.copy(
            isShowDirectoryOperationDialog = false,
            isShowDirectoryOperationDialogTop = false,
            isShowGalteFenDialog = false,
            isShowShareUserInfo = false
        )
    }

    suspend fun dispatchVerifyResult(result: BaseResult<*>) {
        // Runs VerifyResultTask on the main dispatcher, like dispatchOrderResult.
        withContext(Dispatchers.Main) { VerifyResultTask(this@DirectoryViewModel, result)() }
    }

    fun loadSubscriptionProducts() {
        // Both loaders get the businessConfigCategoryType stored at call time. Footer links are
        // rebuilt at once, without waiting for the launched load.
        if (DistributionChannelState.isGooglePlay()) {
            val type = mutableUiState.value.businessConfigCategoryType
            viewModelScope.launch { LoadProductsAction2(this@DirectoryViewModel, type)() }
        } else {
            val type = mutableUiState.value.businessConfigCategoryType
            viewModelScope.launch { LoadVipProductsLambda(this@DirectoryViewModel, type).load() }
        }
        updateFooterLinks()
    }

    fun updateGoogleBillingProductList(list: List<ProductDetails>) {
        LogRecorder.info("updateGoogleBillingProductList", JsonSerializer(1).toJson(list), "updateGoogleBillingProductList")
        // The conversion can suspend while it loads the guide database. The plans are then applied
        // through another launch on the main dispatcher.
        viewModelScope.launch { applySubscriptionPlans(convertGoogleBillingToSubscriptionPlans2(list)) }
    }

    fun restorePurchases() {
        // Outside the Google Play channel, only the footer links are rebuilt. syncPurchases
        // differs only in the flag it passes.
        if (DistributionChannelState.isGooglePlay()) {
            queryPurchases(true)
        }
        updateFooterLinks()
    }

    /**
     * 校验谷歌支付结果
     */
    fun verifyPurchase(payStatus: ServerPayStatusType, purchase: Purchase?) {
        val order = operationState.value.order
        // Only UNPAID (a cancelled purchase) and PAYMENT_SUCCESS map directly. Every other pay status is recorded as a FAILED
        // order.
        val orderStatus = when (payStatus) {
            ServerPayStatusType.UNPAID -> ServerOrderStatusType.CANCELLED
            ServerPayStatusType.PAYMENT_SUCCESS -> ServerOrderStatusType.PAID
            else -> ServerOrderStatusType.FAILED
        }
        val orderId = order?.orderId
        val productId = order?.productId
        // These fallbacks are used only for the purchase analytics, when the stored order has no
        // details.
        val formattedPrice = order?.details?.firstOrNull()?.formattedPrice ?: " 0.0"
        val priceCurrencyCode = order?.details?.firstOrNull()?.priceCurrencyCode ?: "USD"
        val purchaseToken = purchase?.purchaseToken
        val purchaseTime = purchase?.purchaseTime
        // Verification needs an order ID, a purchase token and a purchase time. Without all three,
        // the call is only logged. order is non-null in this branch, because the non-empty orderId
        // was read from it.
        if (!orderId.isNullOrEmpty() && !purchaseToken.isNullOrEmpty() && purchaseTime != null) {
            mutableUiState.value = mutableUiState.value.copy(isOperationLoading = true)
            AnalyticsTracker.logPurchase(formattedPrice, priceCurrencyCode, purchaseToken, productId ?: "", orderId)
            viewModelScope.launch(
                block = {
                    PurchaseVerifier(
                        purchaseToken,
                        orderId,
                        purchaseTime,
                        payStatus,
                        orderStatus,
                        order!!,
                        this@DirectoryViewModel,
                        productId ?: "",
                        "",
                        null
                    ).verify()
                }
            )
        } else {
            LogTag.of(this)
            AppLog.d(
                "verifyPurchase orderId = " + orderId + ", transactionId = " +
                        (if (purchaseToken.isNullOrEmpty()) purchaseToken else "***") +
                        ", transactionTime = " + purchaseTime
            )
        }
    }

    fun syncPurchases() {
        if (DistributionChannelState.isGooglePlay()) {
            queryPurchases(false)
        }
        updateFooterLinks()
    }

    fun onSubscriptionFinished(success: Boolean) {
        // A failed finish changes nothing. A success closes the dialog and the plan list before
        // the user profile is fetched again.
        if (success) {
            mutableUiState.value = mutableUiState.value.copy(
                isShowSubscriptionDialog = false,
                isShowSubscriptionPlans = false
            )
            viewModelScope.launch { refreshUserInfo() }
        }
    }

    /**
     * 隐私协议、恢复购买或会员使用协议
     */
    fun updateFooterLinks() {
        // Each link carries an index that the FooterLinkClick branch of handleIntent switches on:
        // 0 for the first link, 1 for restoring purchases and 2 for the terms. Outside Google
        // Play, index 1 is left out, so the list holds indexes 0 and 2.
        val list = ArrayList<SubscriptionFooterLinks>()
        list.add(
            SubscriptionFooterLinks(
                0,
                R.string.subscription_privacy_policy,
                "https://www.cloudvault.example/app_Privacy_and_Data_Policy.html"
            )
        )
        if (DistributionChannelState.isGooglePlay()) {
            list.add(
                SubscriptionFooterLinks(
                    1,
                    R.string.subscription_restore_purchases,
                    "https://www.cloudvault.example/app_Privacy_and_Data_Policy.html"
                )
            )
        }
        list.add(
            SubscriptionFooterLinks(
                2,
                R.string.subscription_terms_of_use,
                "https://cloudvault.example/app_Premium_Agreement.html"
            )
        )
        val subscriptionDialogItem = mutableUiState.value.subscriptionDialogItem.copy(footerLinks = list)
        LogRecorder.debug(
            "SubscriptionPlans",
            JsonSerializer(1).toJson(subscriptionDialogItem),
            "subscriptionDialogItem-footerLinks"
        )
        // The list is stored both at top level and inside subscriptionDialogItem, and then the
        // onFooterLinksUpdated hook runs.
        mutableUiState.value = mutableUiState.value.copy(
            footerLinks = list,
            subscriptionDialogItem = subscriptionDialogItem
        )
        onFooterLinksUpdated()
    }

    fun updateSubscriptionDialogVisible(visible: Boolean, type: SubscriptionDialogType?) {
        LogTag.of(this)
        if (visible) {
            // The reset of the loading and products-data flags and the new category must come
            // before loadSubscriptionProducts, which reads the category. A visible call with a
            // null type reloads with the category already stored.
            if (type != null) {
                // 当前订阅弹框展示类型
                val subscriptionDialogItem = mutableUiState.value.subscriptionDialogItem.copy(dialogType = type)
                mutableUiState.value = mutableUiState.value.copy(
                    subscriptionDialogItem = subscriptionDialogItem,
                    isProductLoading = false,
                    isUsingProductsData = false
                )
                val businessConfigCategoryType = SubscriptionDialogType.toSubscriptionDialogCategoryType(type)
                mutableUiState.value = mutableUiState.value.copy(
                    businessConfigCategoryType = businessConfigCategoryType
                )
            }
            loadSubscriptionProducts()
        }
        // Computed on every call, including hides. A null type gives false, as does any type other
        // than the seven UPDATE_COUNT types.
        val isUpdateCount = type == SubscriptionDialogType.UPDATE_COUNT_1 ||
                type == SubscriptionDialogType.UPDATE_COUNT_2 ||
                type == SubscriptionDialogType.UPDATE_COUNT_3 ||
                type == SubscriptionDialogType.UPDATE_COUNT_4 ||
                type == SubscriptionDialogType.UPDATE_COUNT_5 ||
                type == SubscriptionDialogType.UPDATE_COUNT_6 ||
                type == SubscriptionDialogType.UPDATE_COUNT_7
        mutableUiState.value = mutableUiState.value.copy(isUpdateCountDialog = isUpdateCount)
        // Visibility is written last, after the products load has started and the count flag has
        // been set.
        mutableUiState.value = mutableUiState.value.copy(isShowSubscriptionDialog = visible)
    }

    fun switchProductTab(tab: Int) {
        // Only the Google Play channel switches tabs. The loading flag and the tab are stored
        // before LoadProductsAction starts, and convertGoogleBillingToSubscriptionPlans2 later
        // reads them to choose its guide database.
        if (DistributionChannelState.isGooglePlay()) {
            mutableUiState.value = mutableUiState.value.copy(isProductLoading = true)
            mutableUiState.value = mutableUiState.value.copy(subscriptionTab = tab)
            viewModelScope.launch { LoadProductsAction(this@DirectoryViewModel, tab)() }
        }
        updateFooterLinks()
    }

    /**
     * 打开频道，会员专属频道需要非普通会员
     */
    fun openChannel(item: ChannelListViewItem) {
        // A channel with membershipOnly other than 1 is open to anyone. isPublic other than 1 runs
        // ChannelJoinAction on the main dispatcher, and 1 runs ChannelEmitAction.
        if (item.membershipOnly != 1) {
            if (item.isPublic != 1) {
                viewModelScope.launch(Dispatchers.Main) { ChannelJoinAction(item, this@DirectoryViewModel)() }
            } else {
                viewModelScope.launch { ChannelEmitAction(this@DirectoryViewModel, item)() }
            }
        } else {
            val userDto = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
            // A members-only channel opens when vipType differs from REGULAR. A REGULAR member
            // gets only a toast.
            if (userDto?.vipType != VipType.REGULAR) {
                if (item.isPublic != 1) {
                    viewModelScope.launch(Dispatchers.Main) { ChannelJoinAction(item, this@DirectoryViewModel)() }
                } else {
                    CoroutineScope(Dispatchers.IO).launch { ChannelEmitAction(this@DirectoryViewModel, item)() }
                }
            } else {
                showToast(R.string.only_premium_members_join)
            }
        }
    }

    fun loadChannel(value: String) {
        // Uses the same lambda as openShareCode, but with no blank check.
        CoroutineScope(Dispatchers.Main).launch { CheckShareCodeLambda(value, this@DirectoryViewModel)() }
    }

    fun openFeedback() {
        CoroutineScope(Dispatchers.Main).launch { eventChannel.emit(FeedbackEvent) }
    }

    fun loadChannelByCode(value: String) {
        CoroutineScope(Dispatchers.Main).launch { CheckShareCodeFromClipboardLambda(value, this@DirectoryViewModel)() }
    }

    fun openPdfTools() {
        // Goes through mutableEvents, not eventChannel, like openImageTools and openSearch.
        CoroutineScope(Dispatchers.Main).launch { mutableEvents.emit(OpenPdfTools) }
    }

    fun openImageTools() {
        CoroutineScope(Dispatchers.Main).launch { mutableEvents.emit(OpenImageTools) }
    }

    fun openWebPage(pair: Pair<Int, String>) {
        // The pair holds a string resource for the page title and the URL. PairEmitLambda runs in
        // a scope of its own on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch { PairEmitLambda(this@DirectoryViewModel, pair)() }
    }

    fun openRestorePurchases() {
        restorePurchases()
    }

    fun openReceivedShare() {
        // The introduction popup closes even when the share code is blank and nothing else
        // happens.
        mutableUiState.value = mutableUiState.value.copy(isShowShareIntroductionPopup = false)
        val shareCode = mutableUiState.value.shareCodeInfoShareId
        if (shareCode.isBlank()) {
            return
        }
        val shareFromType = mutableUiState.value.shareFromType
        CoroutineScope(Dispatchers.Main).launch { IxlaRiaIntentEmitter(this@DirectoryViewModel, shareFromType, shareCode).run() }
    }

    fun openSearch() {
        CoroutineScope(Dispatchers.Main).launch { mutableEvents.emit(OpenSearch) }
    }

    open fun shareChannel(item: ChannelListViewItem) {}

    /**
     * 目录栈的最后一项为当前目录
     */
    fun updateCurrentDirectory(stackList: List<DirectoryStackListResultDto>) {
        // An empty stack stores null. createDirectory then sends a null parent path and a null
        // parent ID.
        val dto = if (stackList.isNotEmpty()) stackList[stackList.size - 1] else null
        mutableUiState.value = mutableUiState.value.copy(lastStackDto = dto)
    }

    /**
     * 目录操作按钮列表
     */
    fun showDirectoryOperations(selectedItems: List<DirectoryListViewItem>) {
        // Builds the bar in a fixed order: SHARE, MOVE, DOWNLOAD, RENAME, DELETE, UN_ZIP. For
        // example, two plain files give SHARE, MOVE, DOWNLOAD and DELETE, and one archive gives
        // all six entries.
        AnalyticsTracker.logEvent("click_more", mapOf("content" to ""))
        selectedItems.any { it.isDirectory }
        selectedItems.any { it.isLocalFileExists }
        // 只有一个条目并且是压缩包
        val isZip = selectedItems.all { it.fileExtensionType == FileExtensionType.COMPRESSED } && selectedItems.size == 1
        val list = ArrayList<DirectoryOperationItem>()
        list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.SHARE))
        list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.MOVE))
        // 不含文件夹时才能下载
        if (selectedItems.none { it.isDirectory }) {
            list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.DOWNLOAD))
        }
        if (selectedItems.size == 1) {
            list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.RENAME))
        }
        list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.DELETE))
        if (isZip) {
            list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.UN_ZIP))
        }
        // An empty selection still builds the list, but it hides the bar and both dialog flags.
        // The closing analytics event is sent instead of the opening one.
        val empty = selectedItems.isEmpty()
        val notEmpty = !empty
        if (!empty) {
            AnalyticsTracker.logEvent("open_more_floating_bar", mapOf("content" to ""))
        } else {
            AnalyticsTracker.logEvent("closure_more_floating_bar", mapOf("content" to ""))
        }
        if (!empty) {
            loadShareUserInfo()
        } else {
            mutableUiState.value = mutableUiState.value.copy(isShowShareUserInfo = false)
        }
        mutableUiState.value = mutableUiState.value.copy(
            isShowDirectoryOperationDialog = notEmpty,
            isShowDirectoryOperationDialogTop = notEmpty,
            selectDirectoryItems = selectedItems,
            operationList = list
        )
    }

    /**
     * 最近访问的操作按钮列表
     */
    fun showRecentOperations(selectedItems: List<DirectoryListViewItem>, isHidden: Boolean) {
        selectedItems.any { it.isDirectory }
        selectedItems.any { it.isLocalFileExists }
        // The recent list is SHARE and MOVE, then RENAME and a PDF-only E_SIGN for single
        // selections, then HIDE or UN_HIDE depending on isHidden, then CLEAR.
        val list = ArrayList<DirectoryOperationItem>()
        list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.SHARE))
        list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.MOVE))
        if (selectedItems.size == 1) {
            list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.RENAME))
            if (selectedItems[0].fileExtensionType == FileExtensionType.PDF) {
                list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.E_SIGN))
            }
        }
        if (isHidden) {
            list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.UN_HIDE))
        } else {
            list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.HIDE))
        }
        list.add(DirectoryOperationType.toOperationItem(DirectoryOperationType.CLEAR))
        val empty = selectedItems.isEmpty()
        val notEmpty = !empty
        if (!empty) {
            AnalyticsTracker.logEvent("open_more_floating_bar", mapOf("content" to ""))
            loadShareUserInfo()
        } else {
            AnalyticsTracker.logEvent("closure_more_floating_bar", mapOf("content" to ""))
            mutableUiState.value = mutableUiState.value.copy(isShowShareUserInfo = false)
        }
        mutableUiState.value = mutableUiState.value.copy(
            isShowDirectoryOperationDialog = notEmpty,
            isShowDirectoryOperationDialogTop = notEmpty,
            selectDirectoryItems = selectedItems,
            operationList = list
        )
    }

    fun onTransferClick() {
        openTransferList()
    }

    fun checkClipboardContent() {
        // Skipped while the clipboard check is suspended. The DismissShareIntroduction branch
        // lifts the suspension.
        if (ClipboardState.isCheckSuspended) {
            LogTag.of(this)
            return
        }
        viewModelScope.launch { EmitDefaultEventLambda3(this@DirectoryViewModel)() }
    }

    fun uploadPickedFiles(files: List<*>) {
        // Any element that is not a Uri is dropped before the upload starts. An empty result is
        // still passed to UploadUrisLambda.
        viewModelScope.launch { UploadUrisLambda(files.filterIsInstance<Uri>(), this@DirectoryViewModel).upload() }
    }

    fun saveRecentPreview(previewListItem: PreviewListItem) {
        // Runs CreateRecentLambda in viewModelScope.
        viewModelScope.launch { CreateRecentLambda(previewListItem)() }
    }

    /**
     * 新增列表点击
     */
    fun onAddItemClick(item: DirectoryAddItem) {
        // currentAddType must be stored first, because openSystemFilePicker reads it
        // synchronously. FILE and IMAGE_VIDEO set the same select type and differ only in this
        // field. Add types without a branch, such as CLOUD_LINK, do nothing.
        currentAddType = item.addType
        when (item.addType) {
            DirectoryAddType.FILE -> {
                mutableUiState.value = mutableUiState.value.copy(
                    systemFileSelectType = SystemFileSelectType.SELECT_TO_UPLOAD
                )
                openSystemFilePicker()
            }

            DirectoryAddType.IMAGE_VIDEO -> {
                mutableUiState.value = mutableUiState.value.copy(
                    systemFileSelectType = SystemFileSelectType.SELECT_TO_UPLOAD
                )
                openSystemFilePicker()
            }

            DirectoryAddType.CREATE_DIRECTORY -> handleIntent(ShowCreateDirectoryDialog(true))
            DirectoryAddType.SCAN_PDF -> {
                AnalyticsTracker.logEvent("click_document_scanner_icon", mapOf("content" to ""))
                CoroutineScope(Dispatchers.Main).launch { RewardedAdLoadEmitter(this@DirectoryViewModel)() }
            }

            else -> {}
        }
    }

    /** Reloads the screen's list after an operation; screens override refresh, reload or onRefresh. */
    open fun refresh() {
        // The chain runs refresh, then reload, then onRefresh, so a screen can override whichever
        // level it needs.
        reload()
    }

    open fun reload() {
        onRefresh()
    }

    open fun onRefresh() {}

    /**
     * 操作按钮点击
     */
    fun onOperationClick(type: DirectoryOperationType) {
        // Most branches check the selection themselves. RENAME leaves the checks to
        // showRenameDialog, SHARE leaves them to showShareOperations, and RECYCLE_BIN_DELETE opens
        // its dialog without a check. Unlisted types show a toast.
        when (type) {
            DirectoryOperationType.DOWNLOAD -> {
                AnalyticsTracker.logEvent("click_download", mapOf("content" to ""))
                // Directories are dropped, and each selected item is logged. A selection of only
                // folders, or an empty one, gets the no-files toast.
                val files = mutableUiState.value.selectDirectoryItems.filter { item ->
                    LogRecorder.debug(
                        DirectoryViewModel::class.java.simpleName,
                        JsonSerializer(1).toJson(item),
                        "OperationDownloadClick"
                    )
                    !item.isDirectory
                }.map { it }
                if (files.isEmpty()) {
                    showToast(R.string.no_files_to_download)
                    return
                }
                // The task receives a new ArrayList, so later changes to the selection do not
                // reach the download list.
                viewModelScope.launch { emitAddTaskSuspend(this@DirectoryViewModel, ArrayList(files)) }
            }

            DirectoryOperationType.RENAME -> {
                AnalyticsTracker.logEvent("click_rename", mapOf("content" to ""))
                showRenameDialog()
            }

            DirectoryOperationType.DELETE -> {
                AnalyticsTracker.logEvent("click_delete", mapOf("content" to ""))
                if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
                    showToast(R.string.no_items_selected)
                    return
                }
                // Only opens the confirmation. confirmDelete checks the selection again before
                // DeleteDirectoriesAction runs.
                mutableUiState.value = mutableUiState.value.copy(isShowDeleteConfirmationDialog = true)
            }

            DirectoryOperationType.MOVE -> {
                AnalyticsTracker.logEvent("click_move_files", mapOf("content" to ""))
                if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
                    showToast(R.string.no_items_selected)
                    return
                }
                // The selection is converted to RentaFen intent items before ProductListEmitter
                // gets it.
                val list = mutableUiState.value.selectDirectoryItems.toRentaFenIntentItemList()
                CoroutineScope(Dispatchers.Main).launch { ProductListEmitter(this@DirectoryViewModel, list)() }
            }

            DirectoryOperationType.SHARE -> {
                AnalyticsTracker.logEvent("click_share", mapOf("content" to ""))
                showShareOperations()
            }

            DirectoryOperationType.HIDE -> {
                AnalyticsTracker.logEvent("click_hide", mapOf("content" to ""))
                if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
                    showToast(R.string.no_items_selected)
                    return
                }
                // HideFileAction is passed as the launch block itself.
                viewModelScope.launch(block = HideFileAction(this))
            }

            DirectoryOperationType.UN_HIDE -> {
                if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
                    showToast(R.string.no_items_selected)
                    return
                }
                viewModelScope.launch { UnhideFilesLambda(this@DirectoryViewModel)() }
            }

            DirectoryOperationType.CLEAR -> {
                if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
                    showToast(R.string.no_items_selected)
                    return
                }
                viewModelScope.launch { RecentClearLambda(this@DirectoryViewModel).clear() }
            }

            DirectoryOperationType.E_SIGN -> {
                AnalyticsTracker.logEvent("click_eSign", mapOf("content" to ""))
                if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
                    showToast(R.string.no_items_selected)
                    return
                }
                // Only the first selected item is opened for e-sign.
                openESign(mutableUiState.value.selectDirectoryItems[0])
            }

            DirectoryOperationType.DETAILS -> {
                if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
                    showToast(R.string.no_items_selected)
                    return
                }
                mutableUiState.value = mutableUiState.value.copy(isShowDetailDialog = true)
            }

            DirectoryOperationType.RECYCLE_BIN_DELETE -> {
                mutableUiState.value = mutableUiState.value.copy(isShowRecycleBinDialog = true)
            }

            // REDUCTION reuses the recycle-bin restore path, including its selection check.
            DirectoryOperationType.REDUCTION -> onRecycleBinOperation(RecycleBinOperationType.RECYCLE_BIN)

            DirectoryOperationType.UN_ZIP -> {
                AnalyticsTracker.logEvent("click_unzip", mapOf("content" to ""))
                onUnzipClick()
            }

            else -> showToast(R.string.coming_soon)
        }
    }

    open fun openTransferList() {}

    fun confirmDelete() {
        // Confirms with a fresh selection check, because the selection can change while the dialog
        // is open.
        if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
            showToast(R.string.no_items_selected)
            return
        }
        viewModelScope.launch { DeleteDirectoriesAction(this@DirectoryViewModel)() }
    }

    open fun onDirectoryChanged() {}

    fun createDirectory(name: String) {
        // The parent path and ID come from the last stack entry stored by updateCurrentDirectory.
        // Both are null when no stack has been set.
        val dto = DirectoryCreateRequestDto(
            name,
            mutableUiState.value.lastStackDto?.directoryPath,
            mutableUiState.value.lastStackDto?.directoryId
        )
        LogTag.of(this)
        AppLog.d("createFolderCheck " + dto)
        viewModelScope.launch { CreateFolderAction(this@DirectoryViewModel, dto, name)(this) }
    }

    open fun onDirectorySelected(item: DirectoryIntentItem) {
        openDirectory(item)
    }

    open fun openDirectory(item: DirectoryIntentItem) {}

    fun unzipSelected(password: String) {
        if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
            showToast(R.string.no_items_selected)
            return
        }
        // Only the first selected item is extracted, with the given password.
        val item = mutableUiState.value.selectDirectoryItems.first()
        viewModelScope.launch { extractArchiveSuspend(item, password) }
    }

    open fun onSortChanged() {}

    /**
     * 保存到目录，勾选智能解压且只有单个文件时走解压接口
     */
    fun saveToDirectory(selectDirectoryItems: List<DirectoryListViewItem>, item: DirectoryIntentItem) {
        if (selectDirectoryItems.isEmpty()) {
            showToast(R.string.no_items_selected)
            return
        }
        // The extract path needs the save-and-extract option, exactly one item and a non-empty
        // shareUserId. It extracts with an empty password. Any other case sends
        // NavigateToReceiveShareSaveList to the activity.
        if (item.isSaveAndExtract && selectDirectoryItems.size == 1 && !TextUtils.isEmpty(item.shareUserId)) {
            val fileId = selectDirectoryItems[0].fileId
            val shareUserId = item.shareUserId
            viewModelScope.launch { extractArchiveSuspend(selectDirectoryItems[0], "") }
            return
        }
        CoroutineScope(Dispatchers.Main).launch { eventChannel.emit(NavigateToReceiveShareSaveList(selectDirectoryItems, item)) }
    }

    open fun onInputChanged(value: String) {}

    fun showRenameDialog() {
        // The multi-selection check comes before the empty check, so two items give the
        // multi-selection toast.
        if (mutableUiState.value.selectDirectoryItems.size > 1) {
            showToast(R.string.rename_not_supported_for_multiple_selection)
            return
        }
        if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
            showToast(R.string.no_items_selected)
            return
        }
        val item = mutableUiState.value.selectDirectoryItems.first()
        val value = mutableUiState.value
        var fileName = item.fileName
        // 去掉扩展名
        val dotIndex = fileName.lastIndexOf('.')
        // Only a dot after the first character is cut. "report.pdf" becomes "report", "a.b.c"
        // becomes "a.b", and ".env" or a name without a dot stays whole.
        if (dotIndex > 0) {
            fileName = fileName.substring(0, dotIndex)
        }
        mutableUiState.value = value.copy(
            isShowRenameFileDialog = true,
            renameFileDialogInitValue = fileName
        )
    }

    open fun selectAll() {}

    fun renameSelected(name: String) {
        if (mutableUiState.value.selectDirectoryItems.isEmpty()) {
            showToast(R.string.no_items_selected)
            return
        }
        val item = mutableUiState.value.selectDirectoryItems.first()
        // Renames only the first selected item. RenameDirectoryAction is passed as the launch
        // block.
        viewModelScope.launch(block = RenameDirectoryAction(this, item, name))
    }

    /**
     * 分享码用户信息，1秒内不重复请求
     */
    open fun onReceiveShareInfo(dto: ReceiveShareInfoDto?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Calls less than 1000 ms after the last accepted call are dropped, and only accepted
        // calls move the timestamp. For example, a call accepted at 5000 drops a call at 5800 and
        // accepts one at 6000.
        if (currentTimeMillis - mutableUiState.value.lastShareCodeUserInfoCallTime < 1000L) {
            return
        }
        mutableUiState.value = mutableUiState.value.copy(
            lastShareCodeUserInfoCallTime = currentTimeMillis
        )
        handleReceiveShare(dto)
    }

    open fun handleReceiveShare(dto: ReceiveShareInfoDto?) {}

    fun submitUnzipPassword(password: String) {
        // The dialog closes and the old error clears before the unzip starts. With an empty
        // selection the dialog still closes, and unzipSelected shows a toast.
        mutableUiState.value = mutableUiState.value.copy(
            isShowSetCompressPasswordDialog = false,
            unzipErrorMessage = null,
            extractAllSinglePaw = password
        )
        unzipSelected(password)
    }
}
