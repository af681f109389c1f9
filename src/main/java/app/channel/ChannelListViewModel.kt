package app.channel

import analytics.AnalyticsTracker
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.share2.AppManager
import appcontext.AppContextHolder
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.DirectoryAddType
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.enums.ShareOperationType
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import com.cloud.sophon.android.models.requests.ChannelRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.DebugLog
import prefs.PrefsUtils
import tags.TagUtils

class ChannelListViewModel : DirectoryViewModel() {
    private val o = MutableStateFlow(
        ChannelModel(
            true, false, true, false, null, 1, false, false, "", "0", ScreenErrorType.NONE,
            emptyList(), emptyList(), false, emptyList(), false, "", "", false, emptyList(),
            ShareExpirationType.PERMANENT, false, false, ArrayList(), ArrayList(), 3, false
        )
    )
    val p: StateFlow<ChannelModel> = o
    private val q = MutableSharedFlow<Any>()
    val r: SharedFlow<Any> = q.asSharedFlow()

    init {
        try {
            // A stored value of any type other than Int makes the cast throw. The outer catch then
            // swallows it, which also skips the dialog check below, so showTitleChannelDialog
            // keeps its initial value.
            if (PrefsUtils.contains(AppContextHolder.application(), "min_joined_groups_for_referral")) {
                val count = PrefsUtils.get(AppContextHolder.application(), "min_joined_groups_for_referral") as Int
                o.update {
                    it.copy(
                        referralMinJoinedChannelsCount = count,
                    )
                }
            }
            // The stored value is the last date ChannelOpen saved, in MM/dd/yyyy form. The dialog
            // is shown when that date differs from today or was never saved, so it appears at most
            // once per calendar day after being opened.
            if (PrefsUtils.contains(AppContextHolder.application(), "isShowTitleChannel")) {
                val currentTimeMillis = System.currentTimeMillis()
                var today = ""
                try {
                    // The date uses the default locale, so it must match the format ChannelOpen
                    // writes for the comparison to hold.
                    today = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date(currentTimeMillis))
                } catch (_: Exception) {
                }
                if (today != (PrefsUtils.get(AppContextHolder.application(), "isShowTitleChannel") as String)) {
                    o.update {
                        it.copy(
                            showTitleChannelDialog = true
                        )
                    }
                }

            } else {
                o.update {
                    it.copy(
                        showTitleChannelDialog = true
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    fun updateChannel(body: ChannelRequest) {
        viewModelScope.launch {
            JoinChannelRequest(body)
        }
    }

    /**
     * Only the action sheet flag is cleared; the share screen and the copy-link dialog keep their
     * own flags.
     */
    fun hideDialogs() {
        o.update {
            it.copy(
                showAddDirectory = false
            )
        }
    }

    /**
     * This needs a selected item, because item!! throws otherwise. Share targets keep the fixed
     * order listed, minus any app that is not installed.
     */
    fun showShareOptions() {
        val value = o.value
        val item = p.value.item!!
        // the copy is computed but not stored
        value.copy(directoryShared = item.isPublic != 1)
        val shareList = ArrayList<ShareOperationItem>()
        shareList.addAll(
            listOf(
                PdfExportMethod.TELEGRAM,
                PdfExportMethod.FACEBOOK,
                PdfExportMethod.WHATSAPP,
                PdfExportMethod.DISCORD,
                PdfExportMethod.X,
                PdfExportMethod.COPY_LINK,
                PdfExportMethod.MORE
            ).filter { method ->
                // methods without a package are always offered, app methods only when installed
                method.packageName.isEmpty() || AppManager.isAppInstalled(method.packageName)
            }.map { method ->
                ShareOperationItem.fromPdfExportMethod(method)
            }
        )
        // Visibility and the target list are set in one update, so the screen never shows with a
        // stale list.
        o.update {
            it.copy(
                isDirectoryShowShareScreenVisibility = true,
                list = shareList
            )
        }
    }

    fun handleIntent(intent: ChannelIntent) {
        when (intent) {
            is OnItemClick2 -> {
                o.update {
                    it.copy(
                        item = intent.item,
                    )
                }
                AnalyticsTracker.logEvent("group_list_item_click", mapOf("content" to ""))
                // With no replay or buffer on q, the item is delivered only to collectors already
                // subscribed to r. If none is active, the emission is dropped.
                viewModelScope.launch(Dispatchers.Main) {
                    q.emit(intent.item)
                }
                TagUtils.tagOf(this)
            }

            is OnShareOperationTypeClick2 -> {
                o.update {
                    it.copy(
                        isDirectoryShowShareScreenVisibility = false,
                    )
                }
                // The link text is read once, after the share screen is hidden. Every branch below
                // uses that same value.
                val fileContent = Ref.ObjectRef<String>().apply {
                    element = o.value.copyLinkText
                }
                AnalyticsTracker.logEvent("group_list_share_success", mapOf("content" to ""))
                val tId = intent.type
                // App targets are opened directly. Non-app targets branch on the operation type,
                // so COPY_LINK and the generic share never reach openWithApp.
                if (tId.pdfExportMethod.isApp) {
                    AppManager.openWithApp(tId.pdfExportMethod, fileContent.element)
                } else {
                    if (tId.operationType == ShareOperationType.COPY_LINK) {
                        // This scope is separate from viewModelScope, so clearing the ViewModel
                        // does not cancel the work.
                        CoroutineScope(Dispatchers.Main).launch {
                            CopyLinkTask(fileContent)
                        }
                        o.update {
                            it.copy(
                                showCopyLinkDialog = true,
                            )
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            ArchiveFileTransferContinuation(fileContent)
                        }
                        AppManager.shareText(fileContent.element)
                    }
                }
            }

            is HideCopyLinkDialog -> {
                o.update {
                    it.copy(
                        showCopyLinkDialog = false,
                    )
                }
            }

            is UpdateSharePrivate -> {
                o.update {
                    it.copy(
                        directoryShared = intent.sharePrivate
                    )
                }
            }

            is HideGalteFenDialog -> {
                o.update {
                    it.copy(
                        isDirectoryShowShareScreenVisibility = false,
                    )
                }
            }

            is ShowCreateChannel -> {
                o.update {
                    it.copy(
                        showCreateChannel = intent.show,
                        currentSearchKey = "",
                    )
                }
                if (intent.show) {
                    AnalyticsTracker.logEvent("group_create_click", mapOf("content" to ""))
                }
            }

            is ChannelTop -> {
                o.update {
                    it.copy(
                        item = intent.item,
                    )
                }
            }

            is ChannelMsg -> {
                o.update {
                    it.copy(
                        item = intent.item,
                    )
                }
            }

            is ChannelTalk -> {
                AnalyticsTracker.logEvent("group_list_more_click", mapOf("content" to ""))
                val item = intent.item
                // The channelUrl!! throws when the channel has no URL, and in that case no menu is
                // built.
                o.update {
                    it.copy(
                        item = item,
                        passcode = item.channelUrl!!
                    )
                }
                val listAction = ArrayList<DirectoryAddItem>()
                // The menu order is fixed: share (only when inviteLinkStatus is 1), then pin or
                // unpin, then mute or unmute.
                if (item.inviteLinkStatus == 1) {
                    listAction.add(
                        DirectoryAddItem(
                            iconRes = 0,
                            titleRes = R.string.operation_share,
                            type = DirectoryAddType.FILE,
                            false
                        )
                    )
                }
                o.update {
                    it.copy(
                        directoryShared = item.isPublic != 1
                    )
                }
                if (item.isPin != 1) {
                    listAction.add(
                        DirectoryAddItem(
                            iconRes = 0,
                            titleRes = R.string.channel_pin,
                            type = DirectoryAddType.FILE,
                            false
                        )
                    )
                } else {
                    listAction.add(
                        DirectoryAddItem(
                            iconRes = 0,
                            titleRes = R.string.channel_unpin,
                            type = DirectoryAddType.FILE,
                            false
                        )
                    )
                }
                // Only non-owners get a mute entry, so an owner's menu has one or two entries.
                if (!(item.isOwner == 1)) {
                    if (item.isMute != 1) {
                        listAction.add(
                            DirectoryAddItem(
                                iconRes = 0,
                                titleRes = R.string.channel_mute,
                                type = DirectoryAddType.FILE,
                                false
                            )
                        )
                    } else {
                        listAction.add(
                            DirectoryAddItem(
                                iconRes = 0,
                                titleRes = R.string.channel_unmute,
                                type = DirectoryAddType.FILE,
                                false
                            )
                        )
                    }
                }

                // The action list is stored before showAddDirectory is set, so the sheet never
                // opens showing the previous channel's entries.
                o.update {
                    it.copy(
                        showDataList = listAction
                    )
                }
                o.update {
                    it.copy(
                        showAddDirectory = true
                    )
                }
            }

            is TalkSelect -> {
                val sort = intent.sort
                val type = intent.type
                val item = o.value.item
                // Menu choices are identified by their string resource id. Adding an entry above
                // therefore needs a matching branch here.
                if (type == R.string.operation_share) {
                    // The action sheet closes before the share options open, so both are never
                    // visible at once.
                    hideDialogs()
                    AnalyticsTracker.logEvent("group_list_share_click", mapOf("content" to ""))
                    viewModelScope.launch {
                        ChannelShareCreator()
                    }
                } else if (type == R.string.channel_pin) {
                    // Every branch after this needs a selected item; item!! throws when none has
                    // been chosen.
                    val id = item!!.id
                    val body = ChannelRequest(
                        id = id,
                        isPin = 1,
                        operationType = 1
                    )
                    item.isPin = 1
                    val list = o.value.channelList
                    // The selected item and the matching list entries (compared by id) are changed
                    // in place before the request is sent.
                    list.forEach { _item ->
                        if (_item.id == item.id) {
                            _item.isPin = item.isPin
                        }
                    }
                    // the copy is computed but not stored; the list items were changed in place
                    o.value.copy(
                        channelList = list
                    )
                    updateChannel(body)
                } else if (type == R.string.channel_unpin) {
                    val id = item!!.id
                    val body = ChannelRequest(
                        id = id,
                        isPin = 0,
                        operationType = 1
                    )
                    item.isPin = 0
                    val list = o.value.channelList
                    list.forEach { _item ->
                        if (_item.id == item.id) {
                            _item.isPin = item.isPin
                        }
                    }
                    o.value.copy(
                        channelList = list
                    )
                    updateChannel(body)
                } else if (type == R.string.channel_unmute) {
                    val id = item!!.id
                    val body = ChannelRequest(
                        id = id,
                        isMute = 0,
                        operationType = 2
                    )
                    item.isMute = 0
                    val list = o.value.channelList
                    list.forEach { _item ->
                        if (_item.id == item.id) {
                            _item.isMute = item.isMute
                        }
                    }
                    o.value.copy(
                        channelList = list
                    )
                    updateChannel(body)
                } else if (type == R.string.channel_mute) {
                    val item = o.value.item
                    val id = item!!.id
                    val body = ChannelRequest(
                        id = id,
                        isMute = 1,
                        operationType = 2
                    )
                    item.isMute = 1
                    val list = o.value.channelList
                    list.forEach { _item ->
                        if (_item.id == item.id) {
                            _item.isMute = item.isMute
                        }
                    }
                    o.value.copy(
                        channelList = list
                    )
                    updateChannel(body)
                }

            }

            ChannelIntent.ChannelOpen -> {
                o.update {
                    it.copy(
                        showTitleChannelDialog = false
                    )
                }
                val application = AppContextHolder.application()
                val currentTimeMillis = System.currentTimeMillis()
                var today = ""
                try {
                    today = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date(currentTimeMillis))
                } catch (_: Exception) {
                }
                // Recording today's date here suppresses the title dialog until the date changes,
                // for example from 03/14/2024 to 03/15/2024.
                PrefsUtils.save(application, today, "isShowTitleChannel")
            }

            ChannelIntent.LoadMore -> {
                // This guard keeps a second page request from starting while one is in flight.
                // isLoading is set before the loader launches and cleared only inside it, so rapid
                // scroll events between those points are ignored.
                if (o.value.isLoading) return
                o.update {
                    it.copy(
                        isLoading = true,
                        pageIndex = o.value.pageIndex + 1
                    )
                }
                viewModelScope.launch {
                    ChannelListLoader()
                }

            }

            is ChannelIntent.SnackbarDismissed -> {
                o.update {
                    it.copy(
                        errorType = ScreenErrorType.NONE
                    )
                }
            }

            ChannelIntent.CloseEvent -> {
                hideDialogs()
            }

            ChannelIntent.CreateEvent -> {
                // Nothing is created when the search key is empty; the key becomes the new channel
                // name.
                if (!TextUtils.isEmpty(o.value.currentSearchKey)) {
                    val body = Ref.ObjectRef<ChannelRequest>()
                    val groupName = p.value.currentSearchKey
                    val color = arrayOf(
                        "#F6D365,#FDA085",
                        "#1FDDE6,#289AFF",
                        "#EE609C,#B766D8",
                        "#37ECBA,#72AFD3",
                        "#FFB199,#FF0844"
                    )
                    // nextInt(5) returns 0 to 4, so each of the five gradient pairs is equally
                    // likely. Each pair is two hex colours joined by a comma.
                    val randomDigit = Random.nextInt(color.size)
                    val colorThem = color[randomDigit]
                    body.element = ChannelRequest(
                        channelName = groupName,
                        channelAvatar = "",
                        channelAvatarDefault = colorThem,
                        channelDescription = "",
                    )
                    viewModelScope.launch {
                        ChannelCreateCoroutine(body)
                    }
                }
            }

            ChannelIntent.ClearEvent -> {
                // The same reset is repeated by loadChannels, so the list always reloads from page
                // 1.
                o.update {
                    it.copy(
                        isLoading = true,
                        pageIndex = 1
                    )
                }
                loadChannels()

            }

            is ChannelIntent.UpdateBrowserCurrentKey -> {
                // Keys longer than 50 characters are cut with substring(0, 51). For example, a
                // 60-character key is stored as its first 51 characters.
                if (intent.currentKey.length > 50) {
                    o.update {
                        it.copy(
                            currentSearchKey = intent.currentKey.substring(0, 51),
                        )
                    }
                } else {
                    o.update {
                        it.copy(
                            currentSearchKey = intent.currentKey,
                        )
                    }
                }
            }

            ChannelIntent.OpenEvent -> {
                val lists = mutableListOf<ChannelListViewItem>()
                lists.addAll(o.value.channelList)
                TagUtils.tagOf(this)
                DebugLog.log("====" + lists.size)
                // Only the first matching entry is removed. The search works on a copy, so the
                // stored list is replaced and not mutated.
                for (i in lists.indices) {
                    if (lists[i].channelName === o.value.item!!.channelName) {
                        lists.removeAt(i)
                        break
                    }
                }
                TagUtils.tagOf(this)
                DebugLog.log("====" + lists.size)
                o.update {
                    it.copy(
                        channelList = lists
                    )
                }
            }

            ChannelIntent.ActionComposables -> {
                o.update {
                    it.copy(
                        isShowChannelAll = !o.value.isShowChannelAll
                    )
                }
            }

            ChannelIntent.SaveEvent -> {
                o.update {
                    it.copy(
                        directoryList = ArrayList<ShareExpirationType>().apply {
                            add(ShareExpirationType.SEVEN_DAYS)
                            add(ShareExpirationType.FIFTEEN_DAYS)
                            add(ShareExpirationType.THIRTY_DAYS)
                            add(ShareExpirationType.PERMANENT)
                        }
                    )
                }
            }

            ChannelIntent.DismissEvent -> {

            }
        }
    }

    /**
     * Every full load starts again at page 1 with the loading flag set, and the loader clears that
     * flag.
     */
    fun loadChannels() {
        o.update {
            it.copy(
                isLoading = true,
                pageIndex = 1
            )
        }
        viewModelScope.launch {
            ChannelListLoader()
        }
    }

    /**
     * The parent handles the item first. The selection is then cleared before reloading, so no
     * selected entry outlives the refresh.
     */
    override fun refreshChannels(item: ChannelListViewItem) {
        super.refreshChannels(item)
        o.update {
            it.copy(
                selectedItems = arrayListOf()
            )
        }
        loadChannels()
    }

    private suspend fun JoinChannelRequest(
        body: ChannelRequest
    ) {
        o.update {
            it.copy(
                isLoading = false
            )
        }
    }

    private suspend fun ChannelCreateCoroutine(
        body: Ref.ObjectRef<ChannelRequest>
    ) {
        o.update {
            it.copy(
                isLoading = false
            )
        }
    }

    private suspend fun ChannelShareCreator() {
        showShareOptions()
    }

    private suspend fun CopyLinkTask(
        fileContent: Ref.ObjectRef<String>
    ) {
        // Both flags are set together, so the copy-link dialog opens already showing success.
        o.update {
            it.copy(
                showCopySuccess = true,
                showCopyLinkDialog = true,
            )
        }
    }

    private suspend fun ChannelListLoader() {
        // A non-empty list keeps its current contents and page number. An empty list ends loading
        // with the EMPTY error, which SnackbarDismissed resets to NONE.
        if (!o.value.channelList.isNullOrEmpty() && o.value.channelList.size > 0) {
            o.update {
                it.copy(
                    channelList = o.value.channelList,
                    pageIndex = o.value.pageIndex,
                    isLoading = false
                )
            }
        } else {
            o.update {
                it.copy(
                    isLoading = false,
                    errorType = ScreenErrorType.EMPTY
                )
            }
        }
    }

    private suspend fun ArchiveFileTransferContinuation(
        fileContent: Ref.ObjectRef<String>
    ) {

    }


}
