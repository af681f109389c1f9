/*
 * Holds the main screen's state in one MainActivityModel flow and turns screen callbacks into
 * state changes or one-shot events. handleIntent is the dispatch point: each MainScreenCallbacks
 * subtype either copies a new model into _uiState, emits an event on eventFlow for the screen to
 * act on, or calls joinChannel, downloadVersion or installApk. The version update runs as a chain.
 * downloadVersion marks the item as downloading and enqueues an OkHttp call, its listener writes
 * progress, final status and apk path back into the state, and installApk then reads that path.
 * joinChannel decides everything from the channelInfo already held in the state.
 */
package app.main

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.ads4.DistributionChannelState
import app.ads4.VersionUpdateChecker
import app.channel2.ChannelRepository
import app.directory3.DirectoryViewModel
import app.navigation.MainScreenCallbacks
import app.directory3.UpdateShareIdAndSharePwd
import app.download.ReleaseDownloadCallback
import app.log.JsonLogger
import app.log.LogTags
import app.lifecycle2.ServiceUtils
import analytics.AnalyticsTracker
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.MainScreenType
import com.cloud.sophon.android.android.models.enums.PromotionActivityType
import com.cloud.sophon.android.android.models.intent.ShareInputPwdIntentItem
import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import com.cloud.sophon.android.android.models.views.PromotionActivityItem
import com.cloud.sophon.android.android.models.views.VersionDownloadStatus
import com.cloud.sophon.android.android.models.views.VersionInfoViewItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ShareFromType
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.requests.ChannelRequest
import okhttp3.OkHttpClient
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.Request

class MainViewModel : DirectoryViewModel() {

    /**
     * Starts with the main content hidden, the Home screen selected, no share id or password, and
     * empty channel data. Every change below replaces the whole model through copy, and StateFlow
     * only notifies collectors when the new model is not equal to the old one.
     */
    val _uiState = MutableStateFlow(
        MainActivityModel(
            isShowMain = false,
            isShowAdd = false,
            currentScreen = MainScreenType.Home,
            shareId = null,
            sharePwd = null,
            debugConfigItem = DebugConfigItem(),
            wifiName = "",
            versionInfoViewItem = VersionInfoViewItem(),
            isShowVersionUpdateDialog = false,
            directoryList = arrayListOf<PromotionActivityItem>(),
            isShowShareEnjoyDialog = false,
            isShowSuccessDialog = false,
            isJoinChannelDialog = false,
            channelId = "",
            channelInfo = null,
            channelFileList = emptyList<Any>(),
            isH5 = false
        )
    )
    /**
     * Refers to the same flow instance as _uiState, so it is written by the same copy calls.
     */
    val uiState = _uiState

    // Repeated install requests within one second are ignored.
    private var lastInstallTime = 0L

    /**
     * isLoading is the same flow under a second name; nothing in this class changes its value.
     */
    val loadingFlow = MutableStateFlow(false)
    val isLoading = loadingFlow

    /** While an automated run drives the screen, the clipboard is cleared instead of read. */
    val isAutomationRunning = MutableStateFlow(false)

    /**
     * The flow is created with no replay and no extra buffer. emit suspends until every current
     * collector has taken the value, and an event emitted while nothing collects is dropped. That
     * is why each emit below runs inside a launched coroutine.
     */
    val eventFlow = MutableSharedFlow<Any>()
    val events = eventFlow.asSharedFlow()

    init {
        // Starts waiting for the distribution channel only when it is not ready yet; the wait runs
        // in viewModelScope and does not block construction.
        if (!DistributionChannelState.isReady()) {
            viewModelScope.launch {
                DistributionChannelState.waitForChannelSafely()
            }
        }

        // From API 34 the isShowMain flag is set inside a viewModelScope coroutine, while on older
        // versions it is set synchronously during construction. Both paths end with isShowMain
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            viewModelScope.launch {
                _uiState.value = _uiState.value.copy(
                    isShowMain = true
                )
            }
        } else {
            _uiState.value = _uiState.value.copy(
                isShowMain = true
            )
        }
    }

    /**
     * Does nothing without a current user or when UserDto.fromEntity yields null. Otherwise it
     * emits ShowPromotionDialogEvent carrying the requested type and the user's id, from a new
     * Main-dispatcher scope rather than viewModelScope.
     */
    fun openPromotionActivity(type: PromotionActivityType) {
        if (UserRepository.currentUser != null) {
            val userDto = UserDto.fromEntity(
                UserRepository.currentUser,
                UserStorageManager.cachedEntity
            )
            if (userDto != null) {
                val promotionActivityItem = PromotionActivityItem(type, userDto.userId)
                CoroutineScope(Dispatchers.Main).launch {
                    eventFlow.emit(ShowPromotionDialogEvent(promotionActivityItem))
                }
            }
        }
    }

    /**
     * The outcome depends on channelInfo.membershipOnly, the user's vipType and
     * channelInfo.isPublic. Members-only with a non-regular user: public channels are joined
     * directly, others close the dialog and run joinChannelLambda. Members-only with a regular
     * user: shows a toast, keeps the dialog open and emits ChannelJoinTypedEvent(0). Not
     * members-only: public channels are joined directly, others run joinChannelLambda. A null
     * channelInfo fails both ==1 checks, so it ends in joinChannelLambda.
     */
    fun joinChannel() {
        JsonLogger.logObjects(
            "channelJoinDialog",
            _uiState.value.channelInfo?.membershipOnly,
            _uiState.value.channelInfo?.isPublic
        )
        if (_uiState.value.channelInfo?.membershipOnly == 1) {
            val userDto = UserDto.fromEntity(
                UserRepository.currentUser,
                UserStorageManager.cachedEntity
            )
            // A null userDto gives a null vipType. That is not equal to REGULAR, so it takes the
            // same branch as a premium user.
            if (userDto?.vipType != VipType.REGULAR) {
                if (_uiState.value.channelInfo?.isPublic == 1) {
                    // Hides the join dialog before the network call, so it stays hidden whether
                    // the join succeeds or fails.
                    _uiState.value = _uiState.value.copy(
                        isJoinChannelDialog = false
                    )
                    viewModelScope.launch {
                        try {
                            // The channel id is read from the state when the coroutine runs, not
                            // when joinChannel was called.
                            val joinChannelResponse = ChannelRepository.joinGroup(ChannelRequest(id = _uiState.value.channelInfo?.id))
                            // Only a code mapping to ResponseCode.SUCCESS counts as joined. Any
                            // other code shows the server's msg, and a thrown exception shows its
                            // message or, when that is null, its toString.
                            if (ResponseCode.fromCode(joinChannelResponse.code) == ResponseCode.SUCCESS) {
                                AnalyticsTracker.logClipboardJoinSuccess()
                                CoroutineScope(Dispatchers.IO).launch {
                                    eventFlow.emit(
                                        ChannelJoinTypedEvent(1)
                                    )
                                }
                            } else {
                                AnalyticsTracker.logClipboardJoinFail()
                                showMessage(joinChannelResponse.msg)
                            }
                        } catch (e: Exception) {
                            AnalyticsTracker.logClipboardJoinFail()
                            showMessage(e.message ?: e.toString())
                        }
                    }
                    return
                }
                // Routes through handleIntent so the close is logged and isJoinChannelDialog is
                // cleared before joinChannelLambda runs.
                handleIntent(ChannelJoinCloseEvent.instance)
                viewModelScope.launch {
                    joinChannelLambda(this@MainViewModel)
                }
                return
            }
            // Premium-only channel and the user is a regular member
            AnalyticsTracker.logClipboardJoinFail()
            showToast(R.string.only_premium_members_join)
            // Sets the dialog flag back to true so the join dialog stays visible after the refusal
            // toast.
            _uiState.value = _uiState.value.copy(
                isJoinChannelDialog = true
            )
            CoroutineScope(Dispatchers.Main).launch {
                eventFlow.emit(
                    ChannelJoinTypedEvent(0)
                )
            }
            return
        }
        // Non-members-only channels follow the same public join path as above, with no vipType
        // check.
        if (_uiState.value.channelInfo?.isPublic == 1) {
            _uiState.value = _uiState.value.copy(
                isJoinChannelDialog = false
            )
            viewModelScope.launch {
                try {
                    val joinChannelResponse = ChannelRepository.joinGroup(ChannelRequest(id = _uiState.value.channelInfo?.id))
                    if (ResponseCode.fromCode(joinChannelResponse.code) == ResponseCode.SUCCESS) {
                        AnalyticsTracker.logClipboardJoinSuccess()
                        CoroutineScope(Dispatchers.IO).launch {
                            eventFlow.emit(
                                ChannelJoinTypedEvent(1)
                            )
                        }
                    } else {
                        AnalyticsTracker.logClipboardJoinFail()
                        showMessage(joinChannelResponse.msg)
                    }
                } catch (e: Exception) {
                    AnalyticsTracker.logClipboardJoinFail()
                    showMessage(e.message ?: e.toString())
                }
            }
            return
        }
        viewModelScope.launch {
            joinChannelLambda(this@MainViewModel)
        }
    }

    /**
     * Does nothing while shareId is null. A null password is passed on as an empty string, and the
     * source is always ShareFromType.LINK.
     */
    fun openSharePasswordInput() {
        val shareId = _uiState.value.shareId
        val sharePwd = _uiState.value.sharePwd
        val shareFromType = ShareFromType.LINK
        if (shareId != null) {
            val shareInputPwdIntentItem = ShareInputPwdIntentItem(
                shareId = shareId,
                sharePwd = sharePwd ?: "",
                fromType = shareFromType
            )
            CoroutineScope(Dispatchers.Main).launch {
                eventFlow.emit(
                    NavigateToInputPasswordEvent(shareInputPwdIntentItem)
                )
            }
        }
    }

    /**
     * Each callback type has its own branch, and a type with no branch falls through the when
     * statement with no effect. Some branches call handleIntent again, for example
     * ChannelJoinCloseEvent from joinChannel and ActivityOnStartEvent from
     * FinishedSubscriptionEvent.
     */
    fun handleIntent(intent: MainScreenCallbacks) {
        when (intent) {
            is ChannelJoinEvent -> {
                joinChannel()
            }

            is ChannelJoinCloseEvent -> {
                JsonLogger.logObjects(
                    "channelJoinDialog"
                )
                _uiState.value = _uiState.value.copy(
                    isJoinChannelDialog = false
                )
            }

            is ChannelShare -> {
                // channelId and isH5 are stored first because launchAppSpecificTask receives the
                // channelId read back from the state. An exception from either service call is
                // logged and shown as a message.
                _uiState.value = _uiState.value.copy(
                    channelId = intent.channelId,
                    isH5 = intent.isH5
                )
                viewModelScope.launch {
                    try {
                        ServiceUtils.getServiceAsync()
                        ServiceUtils.launchAppSpecificTask(
                            this.coroutineContext,
                            this@MainViewModel,
                            _uiState.value.channelId
                        )
                    } catch (e: Exception) {
                        JsonLogger.logMessage("ChannelShare failed: ${e.message}")
                        showMessage(e.message ?: e.toString())
                    }
                }
            }

            is ScreenChange -> {
                // Switches the visible screen and records an open_main_page analytics event whose
                // contentType is the screen type's enum name.
                _uiState.value = _uiState.value.copy(
                    currentScreen = intent.type
                )
                AnalyticsTracker.logEvent(
                    "open_main_page",
                    mapOf(
                        "content" to "open_main_page",
                        "contentType" to intent.type.name
                    )
                )
                ServiceUtils.logTagFor(LogTags)
            }

            is ActivityOnStartEvent -> {
                // Constructs CheckResultLambda with this model and invokes it inside
                // viewModelScope.
                viewModelScope.launch {
                    CheckResultLambda(this@MainViewModel)()
                }
            }




            is UpdateVersionUpdateDialogVisibleEvent -> {
                // Always hides the version update dialog, whatever the event carries.
                _uiState.value = _uiState.value.copy(
                    isShowVersionUpdateDialog = false
                )
            }

            is VersionUpdateDialogOnClickInstallEvent -> {
                installApk()
            }

            is VersionUpdateDialogOnClickRetryEvent -> {
                // Retry and upgrade both restart the download from progress 0.
                downloadVersion()
            }

            is VersionUpdateDialogOnClickUpgradeEvent -> {
                downloadVersion()
            }

            is UpdateShareEnjoyDialogVisibleEvent -> {
                // Unlike the version dialog event, this one carries the wanted visibility and
                // copies it as is.
                _uiState.value = _uiState.value.copy(
                    isShowShareEnjoyDialog = intent.visible
                )
            }

            is CheckIntentShareIdEvent -> {
                // The share id and password come from operationState, not from _uiState. An empty
                // id makes the branch do nothing.
                val shareId = operationState.value.shareCodeInfoShareId
                val sharePwd = operationState.value.shareCodeInfoSharePwd
                if (shareId.isNotEmpty()) {
                    // AdErrorState is emitted before the navigation event. With an empty password
                    // the list screen opens, and otherwise the password input screen opens with
                    // the stored password.
                    CoroutineScope(Dispatchers.Main).launch {
                        eventFlow.emit(AdErrorState)
                    }
                    if (sharePwd.isEmpty()) {
                        val shareFromType = ShareFromType.LINK
                        CoroutineScope(Dispatchers.Main).launch {
                            eventFlow.emit(
                                NavigateToIxlaRiaListEvent(
                                    IxlaRiaIntentItem(shareFromType, shareId)
                                )
                            )
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            eventFlow.emit(
                                NavigateToInputPasswordEvent(
                                    ShareInputPwdIntentItem(
                                        shareId = shareId,
                                        sharePwd = sharePwd,
                                        fromType = ShareFromType.LINK
                                    )
                                )
                            )
                        }
                    }
                    ServiceUtils.logTagFor(this)
                    handleIntent(
                        UpdateShareIdAndSharePwd(
                            shareId = "",
                            sharePwd = ""
                        )
                    )
                }
            }

            is NavigateToWebActivityEvent -> {
                // Sends the promote H5 url held in operationState, together with the partner
                // reward program title, to the screen for opening.
                val promoteH5Url = operationState.value.promoteH5Url
                val titleResId = R.string.userinfo_partner_reward_program
                CoroutineScope(Dispatchers.Main).launch {
                    eventFlow.emit(
                        NavigateToWebEvent(
                            promoteH5Url, titleResId
                        )
                    )
                }
            }

            is FinishedSubscriptionEvent -> {
                // Hides the success dialog and then repeats the start check through
                // ActivityOnStartEvent.
                _uiState.value = _uiState.value.copy(
                    isShowSuccessDialog = false
                )
                handleIntent(
                    ActivityOnStartEvent.instance
                )
            }
        }
    }

    /**
     * A blank apk path makes this do nothing. This is the case after a download that finished
     * without a file path, because onFinished stores "" then.
     */
    fun installApk() {
        val apkFilePath = _uiState.value.versionInfoViewItem.apkFilePath
        if (apkFilePath.isNotBlank()) {
            try {
                ServiceUtils.logTagFor(VersionUpdateChecker)
                JsonLogger.logMessage("VersionManager startInstall apkFilePath = $apkFilePath")
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated install requests within one second
                if (currentTimeMillis - lastInstallTime >= 1000L) {
                    lastInstallTime = currentTimeMillis
                    val file = File(apkFilePath)
                    if (file.exists()) {
                        // Builds an install view intent for the file's content uri from
                        // VersionUpdateChecker, with read permission granted on that uri so the
                        // installer can open it.
                        val intent = Intent("android.intent.action.VIEW")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.setDataAndType(
                            VersionUpdateChecker.getUriForFile(file),
                            "application/vnd.android.package-archive"
                        )
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // From Android O, installing needs both the declared permission and the
                        // user's consent for this app. Without the declaration the method returns
                        // silently.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val packageManager = VersionUpdateChecker.context.packageManager
                            val requestedPermissions = packageManager.getPackageInfo(
                                VersionUpdateChecker.context.packageName,
                                PackageManager.GET_PERMISSIONS
                            ).requestedPermissions
                            // Installing is only possible when the app declares REQUEST_INSTALL_PACKAGES
                            if (requestedPermissions == null || !requestedPermissions.contains("android.permission.REQUEST_INSTALL_PACKAGES")) {
                                return
                            }
                            // Without consent it opens the unknown-sources settings page for this
                            // package and returns. The user has to request the install again after
                            // allowing it.
                            if (!VersionUpdateChecker.context.packageManager.canRequestPackageInstalls()) {
                                val settingsIntent = Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES")
                                settingsIntent.data = Uri.parse("package:" + VersionUpdateChecker.context.packageName)
                                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                VersionUpdateChecker.context.startActivity(settingsIntent)
                                return
                            }
                        }
                        VersionUpdateChecker.context.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                // Any exception from the permission lookup or the activity start is only printed,
                // and no state changes.
                e.printStackTrace()
            }
        }
    }

    fun downloadVersion() {
        // Progress is reset to 0 and the status set to DOWNLOADING before viewItem is read. The
        // item handed to the callback therefore already carries that status.
        _uiState.value = _uiState.value.copy(
            versionInfoViewItem = _uiState.value.versionInfoViewItem.copy(
                downloadProgress = 0f,
                downloadStatus = VersionDownloadStatus.DOWNLOADING
            )
        )
        val viewItem = _uiState.value.versionInfoViewItem
        val callBack = createDownloadVersionCallBack()
        val request = Request.Builder()
            .url(viewItem.downloadUrl)
            .build()
        // A new OkHttpClient is built for each download. enqueue returns at once, and the result
        // arrives only through the listener below.
        OkHttpClient().newCall(request).enqueue(ReleaseDownloadCallback(callBack, viewItem))
    }

    /**
     * Each callback acts only when obj is a VersionInfoViewItem. It rebuilds the state from that
     * item rather than from the item currently in the state.
     */
    private fun createDownloadVersionCallBack() = object : ReleaseDownloadCallback.Listener {

        override fun onProgress(
            obj: Any?,
            downloadStatus: Int,
            downloadProgress: Float,
            detail: String?
        ) {
            (obj as? VersionInfoViewItem)?.let {
                // Only the progress changes; status and path keep the values of the item that was
                // passed in.
                _uiState.value = _uiState.value.copy(
                    versionInfoViewItem = it.copy(
                        downloadProgress = downloadProgress
                    )
                )
            }
        }

        override fun onFinished(obj: Any?, downloadStatus: Int, filePath: String?, detail: String?) {
            (obj as? VersionInfoViewItem)?.let {
                // The status int is used as an index into VersionDownloadStatus.entries, so it
                // must equal an enum ordinal. Progress is forced to 100, a null file path is
                // stored as "", and the update dialog is shown.
                _uiState.value = _uiState.value.copy(
                    versionInfoViewItem = it.copy(
                        downloadStatus = VersionDownloadStatus.entries[downloadStatus],
                        downloadProgress = 100F,
                        apkFilePath = filePath ?: ""
                    ),
                    isShowVersionUpdateDialog = true
                )
            }
        }

        override fun onError(obj: Any?, downloadStatus: Int, detail: String?) {
            (obj as? VersionInfoViewItem)?.let {
                // The status is mapped by ordinal and progress keeps its last value. The dialog is
                // shown below even when obj is not a VersionInfoViewItem.
                _uiState.value = _uiState.value.copy(
                    versionInfoViewItem = it.copy(
                        downloadStatus = VersionDownloadStatus.entries[downloadStatus]
                    )
                )
            }
            _uiState.value = _uiState.value.copy(
                isShowVersionUpdateDialog = true
            )
        }

    }

}
