/*
 * Holds the test screen's state and runs one test action per tapped row. The state starts with
 * every TestFunType entry and isLoading false. handleIntent either handles a row inline or picks a
 * job object; in the second case it raises isLoading and launches the job in viewModelScope, and
 * the job clears the flag when it ends. Results and errors go out through postResult and
 * postError, and one-off events go out on the shared flow.
 */
package app.testfun

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.directory3.UpdateInAppReviewDialogVisible
import app.directory3.UpdateSubscriptionDialogVisible
import app.log.Logger
import app.share2.AppManager
import com.cloud.sophon.android.android.models.enums.KnownApp
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.enums.TestFunType
import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ShareFromType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 业务模块——ViewModel
 */
class TestFunViewModel : DirectoryViewModel() {
    // 状态流，用于存储当前页面的UI状态
    val _uiState = MutableStateFlow(TestFunModel(false, emptyList()))
    /**
     * This is the same instance as _uiState, not a read-only view, so the jobs write isLoading
     * through it directly.
     */
    val uiState: MutableStateFlow<TestFunModel> = _uiState

    /**
     * Default settings give no replay and no buffer. An emit with no collector is dropped, and
     * with collectors it suspends until each one has received the event.
     */
    val events = MutableSharedFlow<Any>()
    // 定义 SharedFlow，用于发射一次性事件（不保留状态）
    val readOnlyEvents: SharedFlow<Any> = events.asSharedFlow()

    suspend fun emitEvent(event: Any) = events.emit(event)

    fun setState(reduce: TestFunModel.() -> TestFunModel) {
        // Reads the current state, applies reduce and stores the result. For example, setState {
        // copy(isLoading = true) } keeps the list and flips only the flag.
        _uiState.value = _uiState.value.reduce()
    }

    /** A failed response goes to the activity, as postResult sends it. */
    fun handleFailure(result: BaseResult<*>) = postResult(result)

    /**
     * Takes the same path as handleFailure, so successful and failed results both go through
     * postResult.
     */
    fun handleResult(result: BaseResult<*>) = postResult(result)

    fun handleError(method: String, e: Exception) = postError(method, e)

    /**
     * Runs the test function of a tapped row (the TestFunType branch of the left-out
     * app/callbacks/DispatchAction). The calls show loading until their job clears it; the
     * open-ad and interstitial rows do nothing.
     */
    fun handleIntent(intent: OnItemClick) {
        // This when over the enum has no else branch, so every TestFunType entry needs a branch or
        // the code does not compile. Branches that finish inline yield null; the rest yield a job
        // that the code below launches.
        val call: (suspend (CoroutineScope) -> Unit)? = when (intent.item) {
            TestFunType.SHOW_OPEN_AD, TestFunType.SHOW_INTERSTITIAL_AD -> null
            // These rows launch their own coroutine and yield null, so isLoading is never raised
            // for them.
            TestFunType.SHOW_NATIVE_AD -> { viewModelScope.launch(block = EmitEventCoroutine(this)); null }
            // Passed to the handleIntent overload for that intent type; the loading flag is left
            // untouched.
            TestFunType.SHOW_SUBSCRIPTION_DIALOG -> { handleIntent(UpdateSubscriptionDialogVisible(true, SubscriptionDialogType.UPGRADES)); null }
            TestFunType.SHARE_LINK_TO_OTHER_APP -> { viewModelScope.launch(block = EmitClosedEventCoroutine(this)); null }
            TestFunType.SHOW_IN_APP_REVIEW_DIALOG -> { handleIntent(UpdateInAppReviewDialogVisible(true)); null }
            TestFunType.DOCUMENT_SCANNER -> { viewModelScope.launch(block = ScanDocumentCoroutine(this)); null }
            TestFunType.INTENT_SHARE_RECEIVE -> {
                val param = IxlaRiaIntentItem(ShareFromType.LINK, "1Abvw2LKyOz5mZWa40Q6")
                viewModelScope.launch(block = IxlaRiaCoroutine(this, param)); null
            }
            TestFunType.DISPOSABLE_SCREEN -> { viewModelScope.launch(block = EmitMessageEventCoroutine(this)); null }
            TestFunType.CHECK_OTHER_APP -> {
                // Display names of the known apps, then every further name registered with the manager.
                val results = mutableMapOf<String, Boolean?>()
                KnownApp.values().forEach { results[it.displayName] = AppManager.isKnownAppInstalled(it.displayName) }
                // A name already filled in from KnownApp is overwritten here if it is also a
                // package key, because the map keeps one entry per name.
                AppManager.knownPackages.keys.forEach { results[it] = AppManager.isKnownAppInstalled(it) }
                Logger.log("checkOtherApp = $results")
                null
            }
            TestFunType.RECENT_LIST -> RecentListCoroutine(this)
            TestFunType.SEARCH_LIST -> LoadPdfListJob(this)
            TestFunType.SEARCH_HISTORY -> SearchHistoryLoader(this)
            TestFunType.SEARCH_HISTORY_CLEAR_ALL -> SearchHistoryClearer(this)
            TestFunType.SEARCH_HISTORY_CLEAR_BY_HISTORYID -> ClearHistoryJob(this)
            TestFunType.SEARCH_HISTORY_CLEAR_BY_KEYWORD -> ClearHistoryByKeywordJob(this)
            TestFunType.HIDE_LIST -> HideListAction(this)
            TestFunType.UNHIDE_FILE -> UnhideFileTask(this)
            TestFunType.HIDE_FILE -> RecentListFetch(this)
            TestFunType.RECENT_CLEAR_ALL -> FetchRecentListTask(this)
            TestFunType.RECENT_CLEAR -> ClearRecentTask(this)
            TestFunType.VERIFY_PURCHASE -> VerifyPurchaseTask(this)
            TestFunType.CREATE_ORDER -> OrderCreateCoroutine(this)
            TestFunType.PRODUCT_LIST -> ProductPlatformAction(this)
            TestFunType.LOGIN_BY_THIRD_PARTY -> GoogleLoginAction(this)
            TestFunType.SIGN_UP -> SignUpCall(this)
            TestFunType.PDF_SIGNATURES_LIST -> FetchSignatureListTask(this)
            TestFunType.PDF_SIGNATURES_UPLOAD -> UploadSignatureTask(this)
            TestFunType.PDF_SIGNATURES_DELETE -> PdfSignatureDeleteAction(this)
            TestFunType.PDF_SIGNATURES_DOWNLOAD_SINGLE -> PdfSignatureDownloadAction(this)
            // Example: RECYCLE_BIN_LIST yields RecycleBinListLoader. isLoading becomes true below,
            // the loader fetches page 1, and its finally sets isLoading back to false.
            TestFunType.RECYCLE_BIN_LIST -> RecycleBinListLoader(this)
            TestFunType.RECYCLE_BIN_DELETE_ALL -> RecentListLoader(this)
            TestFunType.RECYCLE_BIN_DELETE -> RecycleBinDeleteCall(this)
            TestFunType.RECYCLE_BIN_RESTORE -> RecycleBinRestorer(this)
            TestFunType.IS_FIRST_LAUNCH -> RecentListSyncCoroutine(this)
            TestFunType.SHARE_FEEDBACK_ADD -> SubmitFeedbackCoroutine(this)
            TestFunType.DELETE_ACCOUNT -> RecentListFetchCoroutine(this)
            TestFunType.TEST_ERROR -> TestServerCheck(this)
            TestFunType.GET_WEB_PRODUCT_LIST -> FetchProductsTask(this)
            TestFunType.GET_WEB_BILLING_PORTAL -> RefreshListTask(this)
            TestFunType.GET_VIEW_HOME_BANNER_LIST -> FetchRecentListTask2(this)
            TestFunType.GET_UC_USER_BUSINESS_CONFIG -> LoadUcBusinessConfigJob(this)
        }
        if (call != null) {
            // Raised before the launch so the job's final reset comes after it. viewModelScope can
            // start the block immediately, and the reverse order could leave isLoading true after
            // the job has ended.
            setState { copy(isLoading = true) }
            viewModelScope.launch(block = call)
        }
    }

    /**
     * Runs after the property initializers above it, so _uiState already exists. Only the list is
     * replaced, in the enum's declaration order, and isLoading stays false.
     */
    init {
        val list = TestFunType.entries.toList()

        val current = _uiState.value
        _uiState.value = current.copy(list = list)
    }
}
