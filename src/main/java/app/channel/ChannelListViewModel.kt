/*
 * Holds the state of a channel list screen and turns user actions into state changes, analytics
 * events and coroutine work. The screen reads state, a read-only view of uiState, and collects
 * eventFlow for item clicks; handleIntent is the single entry point, dispatching each action by
 * its type. Most actions rewrite uiState with copy, while pin and mute also change the selected
 * item and matching list entries in place before a ChannelRequest goes through updateChannel.
 * Loading is guarded by isLoading, with pageIndex reset to 1 for a fresh load and raised by one
 * for more. A date string read in init and written on ChannelOpen decides the isShowTitleChannel
 * flag.
 */
package app.channel

import analytics.AnalyticsTracker
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.share2.AppManager
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.nav.base.CommonUtils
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

class ChannelListViewModel : DirectoryViewModel() {
    /**
     * Initial screen state, given positionally; after construction the init block may overwrite
     * showJoinSize and isShowTitleChannel from stored preferences.
     */
    val uiState = MutableStateFlow(
        ChannelModel(
            true, false, true, false, null, 1, false, false, "", "0", ScreenErrorType.NONE,
            emptyList(), emptyList(), false, emptyList(), false, "", "", false, emptyList(),
            ShareExpirationType.PERMANENT, false, false, ArrayList(), ArrayList<Any>(), 3, false
        )
    )
    /**
     * Read-only view of the same flow; outside code observes this, while the methods here write
     * through uiState.
     */
    val state: StateFlow<ChannelModel> = uiState
    /**
     * Created with default settings, so it has no replay and no buffer, and emit suspends until
     * every active collector has taken the value.
     */
    val events = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = events.asSharedFlow()

    /**
     * One try wraps the whole block, so any failure, such as the stored referral count not being
     * an Int, skips the remaining steps and leaves the initial values in place.
     */
    init {
        try {
            if (CommonUtils.hasPreference(AppContextHolder.application(), "min_joined_groups_for_referral")) {
                val count = CommonUtils.getPreference(AppContextHolder.application(), "min_joined_groups_for_referral") as Int
                uiState.update {
                    it.copy(
                        showJoinSize = count,
                    )
                }
            }
            // The preference holds the date string saved by ChannelOpen. The flag is raised when
            // that string differs from today's, so after the screen is opened on a given day the
            // title stays hidden until the date string changes; with no stored value the flag is
            // raised.
            if (CommonUtils.hasPreference(AppContextHolder.application(), "isShowTitleChannel")) {
                val currentTimeMillis = System.currentTimeMillis()
                var today = ""
                try {
                    // Same pattern and default locale as ChannelOpen uses, so the same day gives
                    // the same string in both places.
                    today = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date(currentTimeMillis))
                } catch (_: Exception) {
                }
                if (today != (CommonUtils.getPreference(AppContextHolder.application(), "isShowTitleChannel") as String)) {
                    uiState.update {
                        it.copy(
                            isShowTitleChannel = true
                        )
                    }
                }

            } else {
                uiState.update {
                    it.copy(
                        isShowTitleChannel = true
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
     */
    fun updateChannel(body: ChannelRequest) {
        viewModelScope.launch {
            JoinChannelRequest(body, this@ChannelListViewModel)()
        }
    }

    /**
     * Closes only the action menu opened by ChannelTalk; the share and copy-link dialogs have
     * their own flags.
     */
    fun hideDialogs() {
        uiState.update {
            it.copy(
                isShowTalk = false
            )
        }
    }

    /**
     * Requires a selected item, since item!! throws NullPointerException otherwise. Builds the
     * share targets in a fixed order and opens the share dialog with them in one update; if an
     * app's package is not installed, its entry is dropped and the rest keep their order.
     */
    fun showShareOptions() {
        val value = uiState.value
        val item = state.value.item!!
        // the copy is computed but not stored
        value.copy(isSharePrivate = item.isPublic != 1)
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
        uiState.update {
            it.copy(
                isShowGalteFenDialog = true,
                shareOperationList = shareList
            )
        }
    }

    /**
     * Each branch rewrites uiState, logs an analytics event, starts coroutine work, or several of
     * these; object actions match by identity, class actions with is.
     */
    fun handleIntent(intent: CommonUtils) {
        when (intent) {
            is OnItemClickAction -> {
                uiState.update {
                    it.copy(
                        item = intent.item,
                    )
                }
                AnalyticsTracker.logEvent("group_list_item_click", mapOf("content" to ""))
                // With no replay or buffer on events, the item is delivered only to collectors already
                // subscribed to eventFlow. If none is active, the emission is dropped.
                viewModelScope.launch(Dispatchers.Main) {
                    events.emit(intent.item)
                }
                ServiceUtils.logTagFor(this)
            }

            is OnShareOperationTypeClick2 -> {
                // The share dialog is closed before the chosen target runs.
                uiState.update {
                    it.copy(
                        isShowGalteFenDialog = false,
                    )
                }
                // The link text is wrapped in a Ref so the helpers below receive the same holder
                // the share calls read from.
                val fileContent = Ref.ObjectRef<String>().apply {
                    element = uiState.value.copyLinkText
                }
                AnalyticsTracker.logEvent("group_list_share_success", mapOf("content" to ""))
                val tId = intent.type
                // App targets hand the link to that app; other targets either copy it or go
                // through the text share path.
                if (tId.pdfExportMethod.isApp()) {
                    AppManager.openWithApp(tId.pdfExportMethod, fileContent.element)
                } else {
                    if (tId.operationType == ShareOperationType.COPY_LINK) {
                        // Launched in a new scope on the main dispatcher instead of
                        // viewModelScope, so this work is not cancelled when the ViewModel is
                        // cleared.
                        CoroutineScope(Dispatchers.Main).launch {
                            CopyLinkTask(fileContent)
                        }
                        // The copy-link dialog flag is set here at once, and CopyLinkTask sets it
                        // again after its emitter returns.
                        uiState.update {
                            it.copy(
                                isShowCopyLinkDialog = true,
                            )
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            ArchiveFileTransferContinuation(fileContent)
                        }
                        // shareText runs right away on the calling thread, while the coroutine
                        // above only runs once the main dispatcher gets to it.
                        AppManager.shareText(fileContent.element)
                    }
                }
            }

            is HideCopyLinkDialog -> {
                uiState.update {
                    it.copy(
                        isShowCopyLinkDialog = false,
                    )
                }
            }

            is UpdateSharePrivate -> {
                uiState.update {
                    it.copy(
                        isSharePrivate = intent.sharePrivate
                    )
                }
            }

            is HideGalteFenDialog -> {
                uiState.update {
                    it.copy(
                        isShowGalteFenDialog = false,
                    )
                }
            }

            is ShowCreateChannel -> {
                // Opening and closing the create form both clear the typed name, so CreateEvent
                // never picks up a name from an earlier use of the form.
                uiState.update {
                    it.copy(
                        isCreateChannel = intent.show,
                        currentSearchKey = "",
                    )
                }
                // Only opening the form is logged.
                if (intent.show) {
                    AnalyticsTracker.logEvent("group_create_click", mapOf("content" to ""))
                }
            }

            is ChannelTop -> {
                // This branch and ChannelMsg only select the item; no event or request follows.
                uiState.update {
                    it.copy(
                        item = intent.item,
                    )
                }
            }

            is ChannelMsg -> {
                uiState.update {
                    it.copy(
                        item = intent.item,
                    )
                }
            }

            is ChannelTalk -> {
                AnalyticsTracker.logEvent("group_list_more_click", mapOf("content" to ""))
                val item = intent.item
                // A channel without a URL gets an empty link, and the menu is still built.
                uiState.update {
                    it.copy(
                        item = item,
                        linkShow = item.channelUrl.orEmpty()
                    )
                }
                // Menu entries are identified by their label resource, which TalkSelect later
                // receives as type. For example, a non-owner whose channel has inviteLinkStatus 1,
                // isPin 1 and isMute 0 gets share, unpin and mute in that order; an owner with the
                // same values gets share and unpin.
                val listAction = ArrayList<DirectoryAddItem>()
                if (item.inviteLinkStatus == 1) {
                    listAction.add(
                        DirectoryAddItem(
                            iconResId = 0,
                            labelResId = R.string.operation_share,
                            addType = DirectoryAddType.FILE,
                            false
                        )
                    )
                }
                // isSharePrivate is true for any isPublic other than 1, including 0.
                uiState.update {
                    it.copy(
                        isSharePrivate = item.isPublic != 1
                    )
                }
                if (item.isPin != 1) {
                    listAction.add(
                        DirectoryAddItem(
                            iconResId = 0,
                            labelResId = R.string.channel_pin,
                            addType = DirectoryAddType.FILE,
                            false
                        )
                    )
                } else {
                    listAction.add(
                        DirectoryAddItem(
                            iconResId = 0,
                            labelResId = R.string.channel_unpin,
                            addType = DirectoryAddType.FILE,
                            false
                        )
                    )
                }
                // Owners get neither mute nor unmute.
                if (!(item.isOwner == 1)) {
                    if (item.isMute != 1) {
                        listAction.add(
                            DirectoryAddItem(
                                iconResId = 0,
                                labelResId = R.string.channel_mute,
                                addType = DirectoryAddType.FILE,
                                false
                            )
                        )
                    } else {
                        listAction.add(
                            DirectoryAddItem(
                                iconResId = 0,
                                labelResId = R.string.channel_unmute,
                                addType = DirectoryAddType.FILE,
                                false
                            )
                        )
                    }
                }

                // The menu is stored before isShowTalk turns true, so an observer that sees the
                // menu open already has this list.
                uiState.update {
                    it.copy(
                        showDialogList = listAction
                    )
                }
                uiState.update {
                    it.copy(
                        isShowTalk = true
                    )
                }
            }

            is TalkSelect -> {
                // type is the label resource of the picked menu entry and is compared against the
                // same resources ChannelTalk used.
                val sort = intent.sort
                val type = intent.type
                val item = uiState.value.item
                // Share closes the menu first, then builds the share options in viewModelScope.
                if (type == R.string.operation_share) {
                    hideDialogs()
                    AnalyticsTracker.logEvent("group_list_share_click", mapOf("content" to ""))
                    viewModelScope.launch {
                        ChannelShareCreator(this@ChannelListViewModel).share()
                    }
                } else if (type == R.string.channel_pin) {
                    // item!! relies on ChannelTalk having selected a channel before the menu was
                    // shown. Pin and unpin send channelUpdateScene 1; mute and unmute send 2.
                    val id = item!!.id
                    val body = ChannelRequest(
                        id = id,
                        isPin = 1,
                        channelUpdateScene = 1
                    )
                    // The selected item and every list entry with the same id are changed in
                    // place, so the held objects carry the new value before the request is sent.
                    item.isPin = 1
                    val list = uiState.value.channelList
                    list.forEach { _item ->
                        if (_item.id == item.id) {
                            _item.isPin = item.isPin
                        }
                    }
                    // the copy is computed but not stored; the list items were changed in place
                    uiState.value.copy(
                        channelList = list
                    )
                    // The request goes out after the local change; nothing in this branch reverts
                    // it if the request fails.
                    updateChannel(body)
                } else if (type == R.string.channel_unpin) {
                    val id = item!!.id
                    val body = ChannelRequest(
                        id = id,
                        isPin = 0,
                        channelUpdateScene = 1
                    )
                    item.isPin = 0
                    val list = uiState.value.channelList
                    list.forEach { _item ->
                        if (_item.id == item.id) {
                            _item.isPin = item.isPin
                        }
                    }
                    uiState.value.copy(
                        channelList = list
                    )
                    updateChannel(body)
                } else if (type == R.string.channel_unmute) {
                    val id = item!!.id
                    val body = ChannelRequest(
                        id = id,
                        isMute = 0,
                        channelUpdateScene = 2
                    )
                    item.isMute = 0
                    val list = uiState.value.channelList
                    list.forEach { _item ->
                        if (_item.id == item.id) {
                            _item.isMute = item.isMute
                        }
                    }
                    uiState.value.copy(
                        channelList = list
                    )
                    updateChannel(body)
                } else if (type == R.string.channel_mute) {
                    // Same steps as unmute, with isMute 1.
                    val item = uiState.value.item
                    val id = item!!.id
                    val body = ChannelRequest(
                        id = id,
                        isMute = 1,
                        channelUpdateScene = 2
                    )
                    item.isMute = 1
                    val list = uiState.value.channelList
                    list.forEach { _item ->
                        if (_item.id == item.id) {
                            _item.isMute = item.isMute
                        }
                    }
                    uiState.value.copy(
                        channelList = list
                    )
                    updateChannel(body)
                }

            }

            ChannelOpen -> {
                uiState.update {
                    it.copy(
                        isShowTitleChannel = false
                    )
                }
                // Saving today's date makes init leave the title flag unset on later starts during
                // the same day.
                val application = AppContextHolder.application()
                val currentTimeMillis = System.currentTimeMillis()
                var today = ""
                try {
                    today = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date(currentTimeMillis))
                } catch (_: Exception) {
                }
                CommonUtils.saveObject(application, today, "isShowTitleChannel")
            }

            is LoadMoreChannelAction -> {
                // The guard stops repeated triggers while a load runs, so pageIndex rises once per
                // load. For example, at page 2 a load-more sets page 3 and isLoading true, and a
                // second trigger before loading ends is ignored.
                if (uiState.value.isLoading) return
                uiState.update {
                    it.copy(
                        isLoading = true,
                        pageIndex = uiState.value.pageIndex + 1
                    )
                }
                viewModelScope.launch {
                    ChannelListLoader(this@ChannelListViewModel).load(this)
                }

            }

            SnackbarDismissed -> {
                uiState.update {
                    it.copy(
                        errorType = ScreenErrorType.NONE
                    )
                }
            }

            CloseEvent -> {
                hideDialogs()
            }

            CancelEvent -> {
                uiState.update {
                    it.copy(
                        isCreateChannel = false,
                    )
                }
            }

            CreateEvent -> {
                // TextUtils.isEmpty is true for null and for an empty string, so nothing is
                // created until a name is typed.
                if (!TextUtils.isEmpty(uiState.value.currentSearchKey)) {
                    val body = Ref.ObjectRef<ChannelRequest>()
                    val groupName = state.value.currentSearchKey
                    val color = arrayOf(
                        "#F6D365,#FDA085",
                        "#1FDDE6,#289AFF",
                        "#EE609C,#B766D8",
                        "#37ECBA,#72AFD3",
                        "#FFB199,#FF0844"
                    )
                    // nextInt(5) returns 0 to 4, so each of the five entries is equally likely; a
                    // result of 2 picks the third.
                    val randomDigit = Random.nextInt(color.size)
                    val colorThem = color[randomDigit]
                    body.element = ChannelRequest(
                        channelName = groupName,
                        channelAvatar = "",
                        channelAvatarColor = colorThem,
                        channelDescription = "",
                    )
                    viewModelScope.launch {
                        ChannelCreateCoroutine(this@ChannelListViewModel, body.element).create()
                    }
                }
            }

            // Resets to the first page; loadChannels sets the same two fields again before
            // starting the load.
            ClearEvent -> {
                uiState.update {
                    it.copy(
                        isLoading = true,
                        pageIndex = 1
                    )
                }
                loadChannels()

            }

            is UpdateBrowserCurrentKey -> {
                // Keys longer than 50 characters are cut with substring(0, 50). For example, a
                // 60-character key is stored as its first 50 characters.
                if (intent.currentKey.length > 50) {
                    uiState.update {
                        it.copy(
                            currentSearchKey = intent.currentKey.substring(0, 50),
                        )
                    }
                } else {
                    uiState.update {
                        it.copy(
                            currentSearchKey = intent.currentKey,
                        )
                    }
                }
            }

            // Works on a copy, so the list object already in state is left as it was. Only the
            // first entry whose channelName equals the selected item's name is removed, and item!!
            // throws if none is selected. For example, three entries with a match at index 1 leave
            // two stored.
            OpenEvent -> {
                val lists = mutableListOf<ChannelListViewItem>()
                lists.addAll(uiState.value.channelList)
                ServiceUtils.logTagFor(this)
                // The sizes before and after removal are logged with the same prefix.
                JsonLogger.log("====" + lists.size)
                for (i in lists.indices) {
                    if (lists[i].channelName == uiState.value.item!!.channelName) {
                        lists.removeAt(i)
                        break
                    }
                }
                ServiceUtils.logTagFor(this)
                JsonLogger.log("====" + lists.size)
                uiState.update {
                    it.copy(
                        channelList = lists
                    )
                }
            }

            ActionComposables -> {
                uiState.update {
                    it.copy(
                        isShowChannelAll = !uiState.value.isShowChannelAll
                    )
                }
            }

            SaveEvent -> {
                // A fresh list on each call, in the order seven, fifteen and thirty days, then
                // permanent.
                uiState.update {
                    it.copy(
                        expirationTypeList = ArrayList<ShareExpirationType>().apply {
                            add(ShareExpirationType.SEVEN_DAYS)
                            add(ShareExpirationType.FIFTEEN_DAYS)
                            add(ShareExpirationType.THIRTY_DAYS)
                            add(ShareExpirationType.PERMANENT)
                        }
                    )
                }
            }

            // Accepted, but changes nothing.
            DismissEvent -> {

            }
        }
    }

    /**
     * Restarts from page 1 and marks loading before the loader starts.
     */
    fun loadChannels() {
        uiState.update {
            it.copy(
                isLoading = true,
                pageIndex = 1
            )
        }
        viewModelScope.launch {
            ChannelListLoader(this@ChannelListViewModel).load(this)
        }
    }

    /**
     * Refreshes the one row of [item] from the server after returning to the list.
     */
    fun updateChannelDetail(item: ChannelListViewItem) {
        viewModelScope.launch {
            ChannelDetailUpdater(item, this@ChannelListViewModel).update(this)
        }
    }

    /**
     * The selection is cleared before reloading, so no selected entry outlives the refresh.
     */
    fun refreshChannels(item: ChannelListViewItem) {
        uiState.update {
            it.copy(
                item = null
            )
        }
        loadChannels()
    }

    /**
     * Ends loading by setting isLoading to false.
     */
    private suspend fun JoinChannelRequest(
        body: ChannelRequest
    ) {
        uiState.update {
            it.copy(
                isLoading = false
            )
        }
    }

    /**
     * Ends loading by setting isLoading to false.
     */
    private suspend fun ChannelCreateCoroutine(
        body: Ref.ObjectRef<ChannelRequest>
    ) {
        uiState.update {
            it.copy(
                isLoading = false
            )
        }
    }

    /**
     * Opens the share dialog for the selected item through showShareOptions.
     */
    private suspend fun ChannelShareCreator() {
        showShareOptions()
    }

    private suspend fun CopyLinkTask(
        fileContent: Ref.ObjectRef<String>
    ) {
        // The activity copies the link; the copy-link dialog then opens already showing success.
        StringMessageEmitter(this, fileContent)()
        uiState.update {
            it.copy(
                isShowCopyLinkDialog = true,
            )
        }
    }

    private suspend fun ChannelListLoader() {
        // A non-empty list keeps its current contents and page number. An empty list ends loading
        // with the NO_CONTENT error, which SnackbarDismissed resets to NONE.
        if (!uiState.value.channelList.isNullOrEmpty() && uiState.value.channelList.size > 0) {
            // This branch writes back the same list and page, so only isLoading changes.
            uiState.update {
                it.copy(
                    channelList = uiState.value.channelList,
                    pageIndex = uiState.value.pageIndex,
                    isLoading = false
                )
            }
        } else {
            uiState.update {
                it.copy(
                    isLoading = false,
                    errorType = ScreenErrorType.NO_CONTENT
                )
            }
        }
    }

    private suspend fun ArchiveFileTransferContinuation(
        fileContent: Ref.ObjectRef<String>
    ) {
        // The link is copied as well before the share sheet opens.
        MessageEmitterAlt(this, fileContent)()
    }


}
