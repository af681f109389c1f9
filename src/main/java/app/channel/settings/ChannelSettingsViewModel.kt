/*
 * Holds the state of a channel settings screen and turns its user actions into state changes,
 * events and channel requests. The screen reads uiState and collects eventFlow, and sends its
 * actions to handleIntent. handleIntent first takes the shown channel into channelItem. It then
 * either replaces the state with a changed copy or launches a coroutine that runs a helper object
 * given this view model. Each toggle intent changes channelItem, stores it back into the state,
 * and sends a ChannelRequest with only that field, the channel id and a numeric
 * channelUpdateScene.
 */
package app.channel.settings

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.flags.ViewUtils
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.share2.AppManager
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.enums.ShareOperationType
import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.enums.ServerReportType
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ChannelSettingsViewModel : MessageViewModel() {

    /**
     * The one source of screen state. Every change assigns copy(...) of the current value, so any
     * field not named in that copy keeps its value. handleIntent cannot run until a channel has
     * been placed in channelListViewItem.
     */
    val mutableUiState = MutableStateFlow(
        ChannelSettingModel(
            currentSearchKey = "",
            localAvatarType = LocalAvatarType.AVATAR_0,
            errorType = ScreenErrorType.NONE
        )
    )

    /**
     * Read-only view of the same flow for the screen; all writes go through mutableUiState.
     */
    val uiState: StateFlow<ChannelSettingModel> = mutableUiState

    /**
     * Set at the start of every handleIntent call from the state's channel. The toggle branches
     * change its flags and then write it back into the state.
     */
    var channelItem: ChannelListViewItem? = null

    /**
     * One-shot events, typed Any because ChannelSettingEvent objects and an Int string resource id
     * are both sent. With default arguments there is no replay and no buffer, so emit waits for
     * active collectors, and an event emitted while nothing collects is dropped.
     */
    val mutableEvents = MutableSharedFlow<Any>()

    val eventFlow: SharedFlow<Any> = mutableEvents.asSharedFlow()

    fun loadShareOptions() {
        val shareOperationList = ArrayList<ShareOperationItem>()
        // The listOf order is kept, and entries removed by the filter simply leave gaps in that
        // order, so only reachable targets reach the dialog.
        shareOperationList.addAll(
            listOf(
                PdfExportMethod.TELEGRAM,
                PdfExportMethod.FACEBOOK,
                PdfExportMethod.WHATSAPP,
                PdfExportMethod.DISCORD,
                PdfExportMethod.X,
                PdfExportMethod.COPY_LINK,
                PdfExportMethod.MORE
            ).filter {
                // targets without a package are always offered, app targets only when installed
                it.packageName.isEmpty() || AppManager.isAppInstalled(it.packageName)
            }.map {
                ShareOperationItem.fromPdfExportMethod(it)
            }
        )
        // The list and the dialog flag are set in one copy, so a collector never sees the dialog
        // open with an older list.
        mutableUiState.value = mutableUiState.value.copy(
            isShowGalteFenDialog = true,
            shareOperationList = shareOperationList
        )
    }

    private suspend fun requestChannelUpdate(channel: ChannelRequest) {
        // Invokes the helper object at once; passing this gives it access to the view model's
        // state and events.
        UpdateChannelCoroutine(channel, this)()
    }

    /** Puts [text] on the clipboard; [isShow] tells the screen to show that it was copied. */
    private suspend fun copyShareLink(text: String, isShow: Boolean) {
        EmitCopiedToClipboardCoroutine(this, text, isShow)()
    }

    /** Copies the channel code that the "Channel id" row shows, as ClearIntent does. */
    private suspend fun channelCopyLink() {
        // Requires both a shown channel and its channelCode; if either is null, the !! throws
        // inside the coroutine that called this.
        copyShareLink(uiState.value.channelListViewItem!!.channelCode!!, true)
    }

    /** Asks the screen to pick a new avatar. */
    private suspend fun changeChannelAvatar() {
        EmitDownloadTaskEvent(this)()
    }

    /** Asks the screen to open the channel description. */
    private suspend fun launchChannel() {
        EmitFlagEvent(this)()
    }

    /** The options menu: 1 opens the channel name editor. */
    private suspend fun onTalkSelected(talk: Int) {
        EmitSignUpUiStateEvent(this)()
    }

    private suspend fun deleteChannel(request: ChannelRequest) {
        ChannelRequestSender(request, this)()
    }

    private suspend fun leaveChannel(request: ChannelRequest) {
        leaveChannelCoroutine(request, this)
    }

    /** A dismissed channel closes the settings page. */
    suspend fun dismissGroup() {
        // Suspends until every current collector has received the event, because mutableEvents has
        // no buffer.
        mutableEvents.emit(ChannelSettingEvent.AudioProgressBarScopeUpdate)
    }

    /** Loads the channel of [request], or the channel shown when no request is given. */
    suspend fun loadChannelInfo(request: ChannelRequest = ChannelRequest(id = uiState.value.channelListViewItem?.id)) {
        // The default request is built when the call is made, so it carries the id of the channel
        // shown at that moment, or a null id when none is shown. coroutineScope makes this call
        // return only after all the helper launches in that scope has finished, and a failure
        // there is passed up to the caller.
        coroutineScope { fetchChannelInfoCoroutine(this, request, this@ChannelSettingsViewModel) }
    }

    private suspend fun submitReport() {
        SubmitReportCoroutine(this)()
    }

    fun updateChannel(channel: ChannelRequest) {
        // Returns at once; the request runs in viewModelScope, which is cancelled when the view
        // model is cleared. Callers do not wait for its result.
        viewModelScope.launch {
            requestChannelUpdate(channel)
        }
    }

    fun handleIntent(intent: ViewUtils) {
        // Runs for every intent, including those that never use channelItem, so any intent throws
        // while the state has no channel.
        channelItem = uiState.value.channelListViewItem!!.copy()
        when (intent) {

            ExpirationSelectIntent -> {
                // Replaces any earlier list with the same four choices each time.
                val channelExpirationTypeList = arrayListOf(
                    ShareExpirationType.SEVEN_DAYS,
                    ShareExpirationType.FIFTEEN_DAYS,
                    ShareExpirationType.THIRTY_DAYS,
                    ShareExpirationType.PERMANENT
                )
                mutableUiState.value = mutableUiState.value.copy(
                    expirationTypeList = channelExpirationTypeList
                )
            }

            ClearIntent -> {
                val channelListViewItem = mutableUiState.value.channelListViewItem
                val channelCode = channelListViewItem!!.channelCode!!
                // Launched on the main dispatcher in a new scope of its own, not viewModelScope,
                // so clearing the view model does not cancel it. The true argument asks for the
                // copied notice.
                CoroutineScope(Dispatchers.Main).launch {
                    copyShareLink(channelCode, true)
                }
            }

            is OnShareOperationTypeClick -> {
                val shareOperationItem = intent.type
                val link = mutableUiState.value.copyLinkText
                // The share dialog is closed before the chosen target is handled, whichever branch
                // follows.
                mutableUiState.value = mutableUiState.value.copy(
                    isShowGalteFenDialog = false
                )
                JsonLogger.logObjects("onShareOperationCopyClick", link)
                // App targets receive the link directly. Every other type copies it without the
                // copied notice, and only COPY_LINK also opens the copy-link dialog.
                if (shareOperationItem.pdfExportMethod.isApp()) {
                    AppManager.openWithApp(shareOperationItem.pdfExportMethod, link)
                } else {
                    if (shareOperationItem.operationType === ShareOperationType.COPY_LINK) {
                        CoroutineScope(Dispatchers.Main).launch {
                            copyShareLink(link, false)
                        }
                        mutableUiState.value = mutableUiState.value.copy(
                            isShowCopyLinkDialog = true
                        )

                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            copyShareLink(link, false)
                        }
                    }
                }

            }

            is UpdateIsSharePrivate -> {
                mutableUiState.value =
                    mutableUiState.value.copy(
                        isSharePrivate = intent.isSharePrivate
                    )
            }

            is ImageBitmapAction -> {
                mutableUiState.value =
                    mutableUiState.value.copy(bitmap = intent.bitmap)
            }

            is UpdateCopyLinkDialogVisible -> {
                mutableUiState.value =
                    mutableUiState.value.copy(
                        isShowCopyLinkDialog = false,
                    )
            }

            ComposableLambdaSource -> {
                // Logs the tap with an empty content value before asking the screen for a new
                // avatar.
                AnalyticsTracker.logEvent("group_avatar_change_click", mapOf("content" to ""))
                CoroutineScope(Dispatchers.Main).launch {
                    changeChannelAvatar()
                }
            }

            ChannelLaunchIntent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    launchChannel()
                }
            }


            BackEvent -> {
                TextUtils.isEmpty(mutableUiState.value.currentSearchKey)
            }

            ChannelCopyLinkIntent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    channelCopyLink()
                }
            }

            ChannelOwnerCheckIntent -> {
                // Closes the confirmation dialog before deciding. Only isOwner == 1 deletes the
                // channel, sending its id as a one-element channelIds list. Any other value, null
                // included (for example 0), leaves instead, with the id sent as channelId.
                mutableUiState.value =
                    mutableUiState.value.copy(isShowDeleteAccountDialog = false)
                val channelListViewItem = uiState.value.channelListViewItem
                val isOwner = channelListViewItem!!.isOwner
                if (isOwner != null && 1 == isOwner) {
                    val channelIds = arrayListOf(channelItem!!.id!!)
                    val channelRequest = ChannelRequest(
                        channelIds = channelIds
                    )
                    viewModelScope.launch {
                        deleteChannel(channelRequest)
                    }
                } else {
                    val channelRequest = ChannelRequest(
                        channelId = channelItem!!.id
                    )
                    viewModelScope.launch {
                        leaveChannel(channelRequest)
                    }
                }
            }

            // Accepted and deliberately does nothing.
            IgnoredIntent -> {
            }

            is UpdateGalteFenDialogVisible -> {
                // Opening starts the share helper in viewModelScope, but the dialog flag is set
                // right away, without waiting for it. Closing only clears the flag.
                if (intent.isVisible) {
                    viewModelScope.launch {
                        ChannelShareCreateCoroutine(this@ChannelSettingsViewModel)()
                    }
                }
                mutableUiState.value = mutableUiState.value.copy(isShowGalteFenDialog = intent.isVisible)
            }

            is PrivateLink -> {
                // The check means private, so the values are inverted: checked stores isPublic 0
                // and unchecked stores 1. The request below uses scene 9.
                if (intent.isCheck) {
                    channelItem!!.isPublic = 0
                } else {
                    channelItem!!.isPublic = 1
                }
                // Two separate assignments; for a moment the state holds the new private flag
                // together with the previous channel item.
                mutableUiState.value = mutableUiState.value.copy(isSharePrivate = intent.isCheck)
                mutableUiState.value = mutableUiState.value.copy(channelListViewItem = channelItem)
                val id = channelItem!!.id
                val isPublic = channelItem!!.isPublic
                updateChannel(
                    ChannelRequest(
                        isPublic = isPublic,
                        channelUpdateScene = 9,
                        id = id
                    )
                )
            }

            is Subscribed -> {
                // Checked stores 1 and unchecked stores 0, sent with scene 6. The state is written
                // after updateChannel returns, without waiting for the server's answer.
                if (intent.isCheck) {
                    channelItem!!.requireMembershipToSave = 1
                } else {
                    channelItem!!.requireMembershipToSave = 0
                }
                val id = channelItem!!.id
                val requireMembershipToSave = channelItem!!.requireMembershipToSave
                updateChannel(
                    ChannelRequest(
                        requireMembershipToSave = requireMembershipToSave,
                        channelUpdateScene = 6,
                        id = id
                    )
                )
                mutableUiState.value = mutableUiState.value.copy(channelListViewItem = channelItem)
            }

            is PublicToAnyone -> {
                // Same pattern as Subscribed, with membershipOnly and scene 7: checked stores 1,
                // unchecked 0.
                if (intent.isCheck) {
                    channelItem!!.membershipOnly = 1
                } else {
                    channelItem!!.membershipOnly = 0
                }
                val id = channelItem!!.id
                val membershipOnly = channelItem!!.membershipOnly
                updateChannel(
                    ChannelRequest(
                        membershipOnly = membershipOnly,
                        channelUpdateScene = 7,
                        id = id
                    )
                )
                mutableUiState.value = mutableUiState.value.copy(channelListViewItem = channelItem)
            }

            is AllowJoinersToShareFiles -> {
                // Same pattern with inviteLinkStatus and scene 8: checked stores 1, unchecked 0.
                if (intent.isCheck) {
                    channelItem!!.inviteLinkStatus = 1
                } else {
                    channelItem!!.inviteLinkStatus = 0
                }
                val id = channelItem!!.id
                val inviteLinkStatus = channelItem!!.inviteLinkStatus
                updateChannel(
                    ChannelRequest(
                        inviteLinkStatus = inviteLinkStatus,
                        channelUpdateScene = 8,
                        id = id
                    )
                )
                mutableUiState.value = mutableUiState.value.copy(channelListViewItem = channelItem)
            }

            ChannelRefreshIntent -> {
                viewModelScope.launch {
                    // No argument is passed, so the request is built from the id of the channel
                    // shown when the coroutine runs.
                    loadChannelInfo()
                }
            }

            is OnReportReasonItemClick -> {
                val reasonItem = intent.item
                // Flips isSelected on every item whose type matches the tapped one and leaves the
                // rest alone. Submit is enabled while any item is selected: tapping SPAM once
                // enables it, and tapping SPAM again with nothing else selected disables it.
                val reportReasonList = mutableUiState.value.shareReportReasonList.map { item ->
                    if (item.type == reasonItem.type) {
                        item.copy(isSelected = !item.isSelected)
                    } else {
                        item
                    }
                }
                val hasSelectedReason = reportReasonList.any { it.isSelected }
                mutableUiState.value = mutableUiState.value.copy(
                    isShareReportDialogSubmitEnable = hasSelectedReason,
                    shareReportReasonList = reportReasonList
                )
            }

            ReportSubmitIntent -> {
                // Runs on the main dispatcher inside viewModelScope, so clearing the view model
                // cancels a pending submit.
                viewModelScope.launch(Dispatchers.Main) {
                    submitReport()
                }
            }

            ReportOpenIntent -> {
                // Sends the Int resource id itself as the event, so collectors must handle an Int
                // payload as well as ChannelSettingEvent objects.
                val reasonForReporting = R.string.reason_for_reporting
                viewModelScope.launch(Dispatchers.Main) {
                    mutableEvents.emit(reasonForReporting)
                }
            }

            is UpdateShareReportDialogVisible -> {
                val show = intent.isVisible
                // Opening rebuilds the four reasons with their default selection, clearing earlier
                // choices. Closing keeps the last list and only hides the dialog.
                if (show) {
                    val reportReasonList = listOf(
                        ReportReasonItem(R.string.reason_pornography, ServerReportType.PORNOGRAPHY),
                        ReportReasonItem(R.string.reason_violence, ServerReportType.VIOLENCE),
                        ReportReasonItem(R.string.reason_defamation, ServerReportType.DEFAMATION),
                        ReportReasonItem(R.string.reason_spam, ServerReportType.SPAM)
                    )
                    mutableUiState.value = mutableUiState.value.copy(shareReportReasonList = reportReasonList)
                }
                mutableUiState.value = mutableUiState.value.copy(isShowShareReportDialog = show)
            }

            is TalkTypeSelected -> {
                val talk = intent.type
                // Only 1 and 3 trigger an action; every other value is just logged below.
                when (talk) {
                    1 -> CoroutineScope(Dispatchers.Main).launch {
                        onTalkSelected(talk)
                    }

                    // Opens the same dialog that ChannelOwnerCheckIntent closes before it deletes
                    // or leaves the channel.
                    3 -> mutableUiState.value = mutableUiState.value.copy(isShowDeleteAccountDialog = true)
                }
                ServiceUtils.logTagFor(this)
                JsonLogger.log("====TalkSelect=====$talk")
            }

            is ShowDeleteAccountDialog -> {
                mutableUiState.value = mutableUiState.value.copy(isShowDeleteAccountDialog = intent.isShow)
            }

            ChannelErrorIntent -> {
                // Hides only the isShowTalk part of the screen; no other state changes.
                mutableUiState.value = mutableUiState.value.copy(isShowTalk = false)
            }
        }
    }
}
