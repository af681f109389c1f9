package app.channel.settings

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.flags.ViewUtils
import app.lifecycle.ViewModelTracker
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
import kotlinx.coroutines.launch

/**
 * Keeps the channel settings screen in one ChannelSettingModel and sends one-off messages to the
 * UI through uiEvent.
 */
class ChannelSettingsViewModel : MessageViewModel() {

    private val _state = MutableStateFlow(
        ChannelSettingModel(
            currentSearchKey = "",
            localAvatarType = LocalAvatarType.AVATAR_0,
            screenErrorType = ScreenErrorType.NONE
        )
    )

    val state: StateFlow<ChannelSettingModel> = _state

    /**
     * Working copy of the channel item, refreshed on every onHandleIntent call.
     */
    private var channelListViewItemTemp: ChannelListViewItem? = null

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val _uiEvent = MutableSharedFlow<Any>()

    val uiEvent: SharedFlow<Any> = _uiEvent.asSharedFlow()

    private fun loadShareOperationList() {
        val shareOperationList = ArrayList<ShareOperationItem>()
        // The order of this list is the order the share options appear in.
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
        // Loading the list also opens the dialog, so callers do not need to set the flag.
        _state.value = _state.value.copy(
            showExpirationSelectDialog = true,
            shareOperationList = shareOperationList
        )
    }

    fun updateChannel(channel: ChannelRequest) {
        viewModelScope.launch {
            requestChannelUpdate(channel)
        }
    }

    fun onHandleIntent(intent: ViewUtils) {
        // Every intent requires channelListViewItem to be set first, because the copy is taken
        // before dispatch. Toggle edits go to this copy and reach state only when it is assigned
        // back.
        channelListViewItemTemp = state.value.channelListViewItem!!.copy()
        when (intent) {

            ExpirationSelectIntent -> {
                val channelExpirationTypeList = arrayListOf(
                    ShareExpirationType.SEVEN_DAYS,
                    ShareExpirationType.FIFTEEN_DAYS,
                    ShareExpirationType.THIRTY_DAYS,
                    ShareExpirationType.PERMANENT
                )
                _state.value = _state.value.copy(
                    channelExpirationTypeList = channelExpirationTypeList
                )
            }

            ClearIntent -> {
                val channelListViewItem = _state.value.channelListViewItem
                // The channel code must be non-null here, otherwise this throws.
                val channelCode = channelListViewItem!!.channelCode!!
                // Unlike viewModelScope, this scope is not cancelled when the ViewModel is
                // cleared.
                CoroutineScope(Dispatchers.Main).launch {
                    copyShareLink(channelCode, true)
                }
            }

            is ShareOperationTypeClickEvent -> {
                val shareOperationItem = intent.shareOperationItem
                val link = _state.value.copyLinkText
                _state.value = _state.value.copy(
                    showExpirationSelectDialog = false
                )
                JsonLogger.logVerbose("onShareOperationCopyClick", link)
                // App targets receive the link directly; every other target copies it instead.
                if (shareOperationItem.pdfExportMethod.isApp()) {
                    AppManager.openWithApp(shareOperationItem.pdfExportMethod, link)
                } else {
                    // Both branches copy the link, but only COPY_LINK marks it as copied in state.
                    if (shareOperationItem.operationType === ShareOperationType.COPY_LINK) {
                        CoroutineScope(Dispatchers.Main).launch {
                            copyShareLink(link, false)
                        }
                        _state.value = _state.value.copy(
                            isLinkCopied = true
                        )

                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            copyShareLink(link, false)
                        }
                    }
                }

            }

            is UpdateIsSharePrivate -> {
                _state.value =
                    _state.value.copy(
                        isSharePrivate = intent.isSharePrivate
                    )
            }

            is PreviewViewModel -> {
                _state.value =
                    _state.value.copy(pastedContent = intent.imageUri)
            }

            is ChannelEmptyIntent -> {
                // Clears the copied flag set by the COPY_LINK share option.
                _state.value =
                    _state.value.copy(
                        isLinkCopied = false,
                    )
            }

            ComposableLambdaSource -> {
                // The event is sent with an empty content value.
                EventTracker.logEvent("group_avatar_change_click", mapOf("content" to ""))
                CoroutineScope(Dispatchers.Main).launch {
                    changeChannelAvatar()
                }
            }

            AdClosedState -> {
                CoroutineScope(Dispatchers.Main).launch {
                    launchChannel()
                }
            }


            BackEvent -> {
                TextUtils.isEmpty(_state.value.currentSearchKey)
            }

            ChannelCopyLinkIntent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    channelCopyLink()
                }
            }

            // Hides the error dialog, then owners (isOwner == 1) delete the channel and everyone
            // else, including a null isOwner, leaves it. Both requests use the id of the copy
            // taken at the start of this call.
            ChannelOwnerCheckIntent -> {
                _state.value =
                    _state.value.copy(showErrorDialog = false)
                val channelListViewItem = state.value.channelListViewItem
                val isOwner = channelListViewItem!!.isOwner
                if (isOwner != null && 1 == isOwner) {
                    // Deletion takes a list of ids; here it always holds this single channel.
                    val channelIds = arrayListOf(channelListViewItemTemp!!.id!!)
                    val channelRequest = ChannelRequest(
                        channelIds = channelIds
                    )
                    viewModelScope.launch {
                        deleteChannel(channelRequest)
                    }
                } else {
                    val channelRequest = ChannelRequest(
                        channelId = channelListViewItemTemp!!.id
                    )
                    viewModelScope.launch {
                        leaveChannel(channelRequest)
                    }
                }
            }

            IgnoredIntent -> {
            }

            is ShareDialogIntent -> {
                if (intent.show) {
                    viewModelScope.launch {
                        loadShareOperationList()
                    }
                }
                // When show is true, the launched load sets the flag and the list again; when
                // false, the list is left as it was and only the dialog closes.
                _state.value = _state.value.copy(showExpirationSelectDialog = intent.show)
            }

            is ChannelPrivateIntent -> {
                // Private maps to isPublic = 0 and public maps to isPublic = 1.
                if (intent.isPrivate) {
                    channelListViewItemTemp!!.isPublic = 0
                } else {
                    channelListViewItemTemp!!.isPublic = 1
                }
                _state.value = _state.value.copy(isSharePrivate = intent.isPrivate)
                // The screen shows the new value before the update request has been sent.
                _state.value = _state.value.copy(channelListViewItem = channelListViewItemTemp)
                val id = channelListViewItemTemp!!.id
                val isPublic = channelListViewItemTemp!!.isPublic
                updateChannel(
                    ChannelRequest(
                        isPublic = isPublic,
                        updateType = 9,
                        id = id
                    )
                )
            }

            is RequireMembershipToSaveIntent -> {
                if (intent.enabled) {
                    channelListViewItemTemp!!.requireMembershipToSave = 1
                } else {
                    channelListViewItemTemp!!.requireMembershipToSave = 0
                }
                val id = channelListViewItemTemp!!.id
                val requireMembershipToSave = channelListViewItemTemp!!.requireMembershipToSave
                updateChannel(
                    ChannelRequest(
                        requireMembershipToSave = requireMembershipToSave,
                        updateType = 6,
                        id = id
                    )
                )
                // Here state is written back after the request is launched, the reverse of
                // ChannelPrivateIntent; either way the request runs in a coroutine.
                _state.value = _state.value.copy(channelListViewItem = channelListViewItemTemp)
            }

            is MembershipOnlyIntent -> {
                if (intent.enabled) {
                    channelListViewItemTemp!!.membershipOnly = 1
                } else {
                    channelListViewItemTemp!!.membershipOnly = 0
                }
                val id = channelListViewItemTemp!!.id
                val membershipOnly = channelListViewItemTemp!!.membershipOnly
                updateChannel(
                    ChannelRequest(
                        membershipOnly = membershipOnly,
                        updateType = 7,
                        id = id
                    )
                )
                _state.value = _state.value.copy(channelListViewItem = channelListViewItemTemp)
            }

            is InviteLinkStatusIntent -> {
                if (intent.enabled) {
                    channelListViewItemTemp!!.inviteLinkStatus = 1
                } else {
                    channelListViewItemTemp!!.inviteLinkStatus = 0
                }
                val id = channelListViewItemTemp!!.id
                val inviteLinkStatus = channelListViewItemTemp!!.inviteLinkStatus
                updateChannel(
                    ChannelRequest(
                        inviteLinkStatus = inviteLinkStatus,
                        updateType = 8,
                        id = id
                    )
                )
                _state.value = _state.value.copy(channelListViewItem = channelListViewItemTemp)
            }

            ChannelInfoIntent -> {
                viewModelScope.launch {
                    loadChannelInfo()
                }
            }

            is ReportReasonClickIntent -> {
                val reasonItem = intent.reasonItem
                // Tapping a reason toggles it, so several reasons can be selected at once.
                // Submitting stays enabled while at least one remains selected.
                val reportReasonList = _state.value.reportReasonList.map { item ->
                    if (item.type == reasonItem.type) {
                        item.copy(isSelected = !item.isSelected)
                    } else {
                        item
                    }
                }
                val hasSelectedReason = reportReasonList.any { it.isSelected }
                _state.value = _state.value.copy(
                    isReportEnabled = hasSelectedReason,
                    reportReasonList = reportReasonList
                )
            }

            SubmitReportIntent -> {
                viewModelScope.launch(Dispatchers.Main) {
                    submitReport()
                }
            }

            ReportReasonHintIntent -> {
                val reasonForReporting = R.string.reason_for_reporting
                viewModelScope.launch(Dispatchers.Main) {
                    // The UI receives a string resource id as an Int.
                    _uiEvent.emit(reasonForReporting)
                }
            }

            is ShowReportDialogIntent -> {
                val show = intent.show
                if (show) {
                    val reportReasonList = listOf(
                        ReportReasonItem(R.string.reason_pornography, ServerReportType.PORNOGRAPHY),
                        ReportReasonItem(R.string.reason_violence, ServerReportType.VIOLENCE),
                        ReportReasonItem(R.string.reason_defamation, ServerReportType.DEFAMATION),
                        ReportReasonItem(R.string.reason_spam, ServerReportType.SPAM)
                    )
                    // The list is rebuilt each time the dialog opens, so earlier selections start
                    // cleared.
                    _state.value = _state.value.copy(reportReasonList = reportReasonList)
                }
                _state.value = _state.value.copy(showReportDialog = show)
            }

            is TalkSelectIntent -> {
                val talk = intent.talk
                // Only 1 and 3 have an effect; any other value is just tracked and logged.
                when (talk) {
                    1 -> CoroutineScope(Dispatchers.Main).launch {
                        onTalkSelected(talk)
                    }

                    // This shows the error dialog; ChannelOwnerCheckIntent later hides it again
                    // before deleting or leaving.
                    3 -> _state.value = _state.value.copy(showErrorDialog = true)
                }
                ViewModelTracker.track(this)
                JsonLogger.log("====TalkSelect=====$talk")
            }

            is ShowErrorDialogIntent -> {
                _state.value = _state.value.copy(showErrorDialog = intent.show)
            }

            DismissDialogIntent -> {
                _state.value = _state.value.copy(showOptionsDialog = false)
            }
        }
    }
}
