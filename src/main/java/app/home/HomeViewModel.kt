/*
 * Holds the home screen's state and turns user intents into state changes, list requests and
 * one-shot events. onIntent is the single entry point. It updates the MainHomeModel in
 * mutableState by copying it, and sends events through mutableEvents. Every list reload goes
 * through refreshGridList, which reads the state at call time. So any flag that affects a request
 * must be written before it is called.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.H5IntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.FixedSearchItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.HomeBannerRedirectAppPage
import com.cloud.sophon.android.models.enums.HomeBannerRedirectType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.requests.dto.HideListRequestDto
import com.cloud.sophon.android.models.requests.dto.RecentListRequestDto
import analytics.AnalyticsTracker
import app.log.JsonLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class HomeViewModel : DirectoryViewModel() {
    /**
     * Starts on page 1 with 20 items per page, with the recent list rather than the hidden list,
     * and with no loading or error.
     */
    val mutableState = MutableStateFlow(
        MainHomeModel(
            isLoading = false,
            pageIndex = 1,
            pageSize = 20,
            errorType = ScreenErrorType.NONE,
            mainDirectoryListType = MainDirectoryListType.LIST,
            isEyeHidden = false,
            bannerList = emptyList(),
            directoryItems = emptyList(),
            fixedSearchItemList = emptyList(),
            isUploading = false,
            isDownloading = false,
            animState = false,
            isAdShow = false,
            showMission = false,
            channelEntry = null
        )
    )
    val state = mutableState

    /**
     * No replay or buffer is set. An event emitted while nothing collects is dropped, and emit
     * waits until the current collectors take it.
     */
    val mutableEvents = MutableSharedFlow<Any>()
    val events = mutableEvents.asSharedFlow()

    /** Events that EventEmitter1, 2 and 3 send; MainActivity acts only on NavigationAction. */
    object AudioProgressBarScopeUpdate
    object ActivityRecordHandler
    object AudioSessionTask

    var loaded: Boolean = true

    // Signed-in users get the requested navigation, everyone else the login navigation.
    fun navigate(action: NavigationAction) {
        if (UserRepository.currentUser != null) {
            // emit is a suspend function, so it runs in a new coroutine on the main dispatcher
            // rather than in viewModelScope.
            CoroutineScope(Dispatchers.Main).launch {
                mutableEvents.emit(action)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                mutableEvents.emit(ClearEvent)
            }
        }
    }

    /**
     * request is passed untyped to SendListRequestLambda along with isHideList. refreshGridList
     * supplies either a HideListRequestDto with true or a RecentListRequestDto with false.
     */
    fun requestList(request: Any, isHideList: Boolean) {
        if (UserRepository.currentUser != null) {
            viewModelScope.launch {
                SendListRequestLambda(this@HomeViewModel, isHideList, request)()
            }
            // Returning here keeps the not-logged-in error from being set once a request has been
            // launched.
            return
        }
        mutableState.value = mutableState.value.copy(
            errorType = ScreenErrorType.NOT_LOGGED_IN
        )
    }

    /** The home tab's refresh (on resume) reloads the grid list. */
    override fun refresh() = refreshGridList()

    /**
     * With the initial state this sends RecentListRequestDto(1, 20) with isHideList false. After
     * the eye toggle it sends HideListRequestDto(1, 20) with true.
     */
    fun refreshGridList() {
        if (mutableState.value.isEyeHidden) {
            requestList(HideListRequestDto(mutableState.value.pageIndex, mutableState.value.pageSize), true)
        } else {
            requestList(RecentListRequestDto(mutableState.value.pageIndex, mutableState.value.pageSize), false)
        }
    }

    fun onIntent(intent: HomeModelIntent) {
        when (intent) {
            HomeModelIntent.ActionNavigate -> Unit

            HomeModelIntent.ActionOpenDownloadsList -> {
                AnalyticsTracker.logEvent("open_recent_list_page",
                    mapOf(
                        "content" to ""
                    )
                )
                navigate(NavigationToRecentFile(mutableState.value.isEyeHidden))
            }

            HomeModelIntent.ActionResetFileId -> {
                navigate(NavigationNone)
            }

            HomeModelIntent.ActionOpenSearch -> {
                navigate(NavigationToSearch())
            }

            HomeModelIntent.ActionRetry -> {
                // refreshGridList only launches work in viewModelScope, so this coroutine just
                // moves the call onto the main dispatcher. The same holds for
                // ActionRefreshGridList and ActionOnLoadMore.
                CoroutineScope(Dispatchers.Main).launch {
                    refreshGridList()
                }
            }

            HomeModelIntent.ActionToggleEyeState -> {
                // The new value is computed once and used both for the analytics event, as the
                // text true or false, and for the state.
                val newIsEyeHidden = !mutableState.value.isEyeHidden
                AnalyticsTracker.logEvent("switch_hide_list_show",
                    mapOf("content" to newIsEyeHidden.toString())
                )

                // The flag is written before clearFilterAndRefresh so that refreshGridList reads
                // it. Turning false into true switches the reload to HideListRequestDto with
                // isHideList true.
                mutableState.value = mutableState.value.copy(
                    isEyeHidden = newIsEyeHidden
                )
                clearFilterAndRefresh()
            }

            HomeModelIntent.ActionClearSearchAndRefresh -> {
                clearFilterAndRefresh()
            }

            is HomeModelIntent.ActionItemClick -> {
                AnalyticsTracker.logEvent("view_recent_list_file",
                    mapOf(
                        "content" to ""
                    )
                )
                val clickedItem = intent.item
                // The preview covers only files, not directories, that share the clicked file's
                // extension type, kept in list order.
                val sameTypeFiles = mutableState.value.directoryItems
                    .filter { !it.isDirectory && it.fileExtensionType == clickedItem.fileExtensionType }
                val previewItems = sameTypeFiles.map { PreviewListItem.fromDirectoryListViewItem(it) }
                // Example: items [folder, a.pdf, b.jpg, c.pdf] with c.pdf clicked give
                // previewItems [a.pdf, c.pdf] and startIndex 1.
                val startIndex = previewItems.indexOfFirst { it.fileId == clickedItem.fileId }
                // startIndex is -1 when the clicked file id is absent from the current
                // directoryItems. In that case only an error is logged and nothing is emitted.
                if (startIndex >= 0) {
                    val previewListIntentItem = PreviewListIntentItem(
                        initIndex = startIndex,
                        fileExtensionType = clickedItem.fileExtensionType,
                        previewList = previewItems
                    )
                    // The preview event is emitted directly, so unlike navigate() it is sent
                    // whether or not a user is signed in.
                    CoroutineScope(Dispatchers.Main).launch {
                        mutableEvents.emit(NavigationToPreview(previewListIntentItem))
                    }
                } else {
                    JsonLogger.logError("Item not found in the filtered list, navigation aborted.")
                }
            }

            HomeModelIntent.ActionRequestLoadingTriggeredForPreview -> {
                navigate(NavigationIgnored)
            }

            HomeModelIntent.ActionRefreshGridList -> {
                CoroutineScope(Dispatchers.Main).launch {
                    refreshGridList()
                }
            }

            is HomeModelIntent.ActionDownloadingState -> {
                // Each transfer flag is stored first, then updateAnimationState derives animState
                // from both flags.
                mutableState.value = mutableState.value.copy(
                    isDownloading = intent.isDownloading
                )
                updateAnimationState()
            }

            is HomeModelIntent.ActionUploadingState ->{
                mutableState.value = mutableState.value.copy(
                    isUploading = intent.isUploading
                )
                updateAnimationState()
            }

            is HomeModelIntent.ActionSearchFixItemClick -> {
                // The fixed search item is converted to a browser intent item and sent through the
                // login check in navigate().
                navigate(NavigateToWebInBrowser(FixedSearchItem.toBrowserWebIntentItem(intent.item)))
            }
            is HomeModelIntent.ActionClickBanner ->{

                AnalyticsTracker.logEvent("click_activity_banner",
                    mapOf(
                        "content" to ""
                    )
                )

                when (intent.item.redirectType) {
                    HomeBannerRedirectType.WEB_URL -> {
                        // A web URL is wrapped in an H5IntentItem and goes through navigate(), so
                        // it is also gated on login.
                        val url = intent.item.redirectUrl

                        val h5IntentItem = H5IntentItem(
                            url = url
                        )

                        navigate(NavigationToH5(h5IntentItem))
                    }
                    HomeBannerRedirectType.APP_PAGE -> {
                        // Login is checked here rather than in navigate(); a signed-out user is sent
                        // to sign in.
                        if (UserRepository.currentUser != null) {
                            when (intent.item.appPage) {
                                HomeBannerRedirectAppPage.NONE -> Unit
                                HomeBannerRedirectAppPage.PROMOTION -> {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        mutableEvents.emit(ShowLoadingEvent)
                                    }
                                }
                            }
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                mutableEvents.emit(ClearEvent)
                            }
                        }
                    }
                }
            }

            // Reloads with the page index and size already in state, which is the same request a
            // refresh sends.
            HomeModelIntent.ActionOnLoadMore ->{
                CoroutineScope(Dispatchers.Main).launch {
                    refreshGridList()
                }
            }
        }
    }

    /**
     * Resets isLoading to false and reloads. No filter fields are touched here, so the request
     * depends only on isEyeHidden and the current page.
     */
    fun clearFilterAndRefresh(
    ) {
        mutableState.value = mutableState.value.copy(
            isLoading = false
        )
        refreshGridList()
    }

    fun updateAnimationState() {
        // Example: downloading true and uploading false give animState true. The animation stops
        // only when both flags are false.
        val isAnyProcessing = mutableState.value.isDownloading || mutableState.value.isUploading

        JsonLogger.logDebug("anim state： $isAnyProcessing,isDownloading: ${mutableState.value.isDownloading},isUploading: ${mutableState.value.isUploading}")
        mutableState.value = mutableState.value.copy(
            animState = isAnyProcessing
        )
    }

}
