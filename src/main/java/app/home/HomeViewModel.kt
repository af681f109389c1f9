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

/**
 * Holds the home screen state in mutableState and sends one-shot navigation through events.
 */
class HomeViewModel : DirectoryViewModel() {
    /**
     * isRegularUser is worked out once, when the view model is built. It is false when there is no
     * user or no UserDto. No copy() here ever updates it.
     */
    private val mutableState = MutableStateFlow(
        MainHomeModel(
            screenErrorType = ScreenErrorType.NONE,
            currentListType = MainDirectoryListType.LIST,
            isBannerListEmpty = false,
            fixedSearchItemList = emptyList(),
            protoDto = emptyList(),
            bannerList = emptyList(),
            isRegularUser = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
                ?.vipType == VipType.REGULAR
        )
    )
    val state = mutableState

    /**
     * There is no replay and no buffer. An event emitted while nothing collects is dropped, and
     * emit suspends until the collectors receive it. That is why every emit runs inside launch.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events = mutableEvents.asSharedFlow()

    var loaded: Boolean = true

    // Signed-in users get the requested navigation, everyone else the login navigation.
    fun navigate(action: NavigationAction) {
        if (UserRepository.currentUser != null) {
            CoroutineScope(Dispatchers.Main).launch {
                mutableEvents.emit(action)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                mutableEvents.emit(NavigationToLogin)
            }
        }
    }

    /**
     * When signed out, nothing loads; the screen gets the NOT_LOGGED_IN error. Otherwise loadList
     * runs in viewModelScope.
     */
    fun requestList(request: Any, isHideList: Boolean) {
        if (UserRepository.currentUser != null) {
            viewModelScope.launch {
                loadList(request, isHideList)
            }
            return
        }
        mutableState.value = mutableState.value.copy(
            screenErrorType = ScreenErrorType.NOT_LOGGED_IN
        )
    }

    /**
     * isEyeHidden picks the hide-list or the recent-list request. Both reuse the current page and
     * pageSize, and the flag passed matches the request type.
     */
    fun refreshGridList() {
        if (mutableState.value.isEyeHidden) {
            requestList(HideListRequestDto(mutableState.value.page, mutableState.value.pageSize), true)
        } else {
            requestList(RecentListRequestDto(mutableState.value.page, mutableState.value.pageSize), false)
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
                navigate(NavigationToDownloadsTasks(mutableState.value.isEyeHidden))
            }

            HomeModelIntent.ActionResetFileId -> {
                navigate(NavigationToResetFileId)
            }

            HomeModelIntent.ActionOpenSearch -> {
                navigate(NavigationToSearch())
            }

            // Retry, refresh and load-more all reissue the request for the current page and
            // pageSize.
            HomeModelIntent.ActionRetry -> {
                CoroutineScope(Dispatchers.Main).launch {
                    refreshGridList()
                }
            }

            HomeModelIntent.ActionToggleEyeState -> {
                // The new eye state must be stored before clearFilterAndRefresh, because
                // refreshGridList reads isEyeHidden to choose the request.
                val newIsEyeHidden = !mutableState.value.isEyeHidden
                AnalyticsTracker.logEvent("switch_hide_list_show",
                    mapOf("content" to newIsEyeHidden.toString())
                )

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
                // The preview list holds only non-directory files with the clicked item's
                // extension type. startIndex counts within that filtered list. Example: [a.jpg,
                // dir, b.png, c.jpg] with c.jpg clicked gives previews [a.jpg, c.jpg] and
                // startIndex 1.
                val sameTypeFiles = mutableState.value.fileList
                    .filter { !it.isDirectory && it.fileExtensionType == clickedItem.fileExtensionType }
                val previewItems = sameTypeFiles.map { PreviewListItem.fromDirectoryListViewItem(it) }
                val startIndex = previewItems.indexOfFirst { it.fileId == clickedItem.fileId }
                // indexOfFirst returns -1 when the clicked item is not in the filtered list, for
                // example a directory. Then nothing is navigated.
                if (startIndex >= 0) {
                    val previewListIntentItem = PreviewListIntentItem(
                        startIndex = startIndex,
                        fileExtensionType = clickedItem.fileExtensionType,
                        previewItemList = previewItems
                    )
                    // This emits directly instead of through navigate(), so it does not fall back
                    // to login when signed out.
                    CoroutineScope(Dispatchers.Main).launch {
                        mutableEvents.emit(NavigationToPreviewList(previewListIntentItem))
                    }
                } else {
                    JsonLogger.logError("Item not found in the filtered list, navigation aborted.")
                }
            }

            HomeModelIntent.ActionRequestLoadingTriggeredForPreview -> {
                navigate(NavigationToLoadingTriggeredForPreview)
            }

            HomeModelIntent.ActionRefreshGridList -> {
                CoroutineScope(Dispatchers.Main).launch {
                    refreshGridList()
                }
            }

            is HomeModelIntent.ActionDownloadingState -> {
                // Download and upload flags are kept apart so isAnimating can combine them.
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
                navigate(NavigationToWebInBrowser(FixedSearchItem.toBrowserWebIntentItem(intent.item)))
            }
            is HomeModelIntent.ActionClickBanner ->{

                AnalyticsTracker.logEvent("click_activity_banner",
                    mapOf(
                        "content" to ""
                    )
                )

                when (intent.item.redirectType) {
                    HomeBannerRedirectType.WEB_URL -> {
                        // The banner URL is passed as both url and videoUrl.
                        val url = intent.item.redirectUrl

                        val h5IntentItem = H5IntentItem(
                            url = url,
                            videoUrl = url
                        )

                        navigate(NavigationToH5(h5IntentItem))
                    }
                    HomeBannerRedirectType.APP_PAGE -> {
                        // Login is checked here rather than in navigate(). A signed-out user gets
                        // NavigationToEvent3, not the login navigation.
                        if (UserRepository.currentUser != null) {
                            when (intent.item.appPage) {
                                // NONE emits nothing.
                                HomeBannerRedirectAppPage.NONE -> Unit
                                HomeBannerRedirectAppPage.PROMOTION -> {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        mutableEvents.emit(NavigationToDefaultEvent)
                                    }
                                }
                            }
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                mutableEvents.emit(NavigationToEvent3)
                            }
                        }
                    }
                }
            }

            HomeModelIntent.ActionOnLoadMore ->{
                CoroutineScope(Dispatchers.Main).launch {
                    refreshGridList()
                }
            }
        }
    }

    fun clearFilterAndRefresh(
    ) {
        // Drops any filter and the refreshing flag, then reloads the list for the current eye
        // state.
        mutableState.value = mutableState.value.copy(
            filteredFileList = null,
            isRefreshing = false
        )
        refreshGridList()
    }

    fun updateAnimationState() {
        // Animation stays on while either a download or an upload runs. It stops only when both
        // flags are false.
        val isAnyProcessing = mutableState.value.isDownloading || mutableState.value.isUploading

        JsonLogger.logDebug("anim state： $isAnyProcessing,isDownloading: ${mutableState.value.isDownloading},isUploading: ${mutableState.value.isUploading}")
        mutableState.value = mutableState.value.copy(
            isAnimating = isAnyProcessing
        )
    }

}
