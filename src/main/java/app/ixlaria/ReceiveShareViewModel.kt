/*
 * Holds the screen state for a received share's folder listing and turns user intents into state
 * changes, list loads and one-shot navigation events. handleIntent dispatches each
 * IxlaRiaListIntent; folder clicks, stack clicks and back presses all build a
 * ReceiveShareListRequestDto and go through loadShareList. loadShareList remembers the request so
 * reload and RefreshDirectoryList can repeat it, then runs the listing loader and the share-info
 * fetch in that order. Selection changes rewrite directoryItems and then derive
 * selectDirectoryItems and isSaveAndExtract through updateSelectionState. Navigation goes out on
 * eventFlow for the activity, while mutableState and updateListState let outside loaders change
 * the same state flow.
 */
package app.ixlaria

import app.core.base.CommonUtils
import app.directory3.DirectoryViewModel
import app.logging.Logcat
import app.logging.TAG
import app.download.ShareRepository
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ServerReportType
import com.cloud.sophon.android.models.requests.dto.ReceiveShareListRequestDto
import com.cloud.sophon.android.models.requests.dto.ReceiveShareUserRequestDto2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.util.Log
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.results.dto.ReceiveShareInfoDto

class ReceiveShareViewModel : DirectoryViewModel() {

    /**
     * Each change replaces the whole model through copy, so collectors of state see one new value
     * per assignment.
     */
    private val _state = MutableStateFlow(IxlaRiaListModel())
    val state: StateFlow<IxlaRiaListModel> = _state.asStateFlow()

    private val _events = MutableSharedFlow<CommonUtils>()
    val events: SharedFlow<CommonUtils> = _events.asSharedFlow()

    /**
     * Last request given to loadShareList. It stays null until the first signed-in load, and while
     * it is null, refresh and reload do nothing.
     */
    private var shareRequest: ReceiveShareListRequestDto? = null

    fun handleIntent(intent: IxlaRiaListIntent) {
        when (intent) {
            is IxlaRiaListIntent.RefreshDirectoryList -> shareRequest?.let {
                loadShareList(
                    it
                )
            }

            is IxlaRiaListIntent.OnItemSelectedChange -> {
                // Only items whose fileId matches the intent's item take the new flag. Every other
                // item keeps its current selection.
                val updatedItems = _state.value.directoryItems.map { item ->
                    if (item.fileId == intent.item.fileId) item.copy(isSelected = intent.isSelected) else item
                }
                _state.value = _state.value.copy(directoryItems = updatedItems)
                // This must run after the assignment above, because it reads directoryItems from
                // the updated state to derive the selection.
                updateSelectionState()
            }

            is IxlaRiaListIntent.ShowListTypeChange -> {
                viewModelScope.launch { SaveDirectoryListTypeCoroutine(intent.listType) }
            }

            is IxlaRiaListIntent.OnDirectoryItemClick -> {
                val item = intent.item
                // On the viewer's own share a click does nothing at all: no preview opens and no
                // folder loads.
                if (_state.value.isOwnShareFile) return
                if (!item.isDirectory) {
                    // Preview pages hold only files of the clicked file's extension type, in list
                    // order. For example, with [doc, image, image, video, image] and a click on
                    // the second image, there are three pages and initialPage is 1.
                    val sameTypeFiles = _state.value.directoryItems
                        .filter { !it.isDirectory && it.fileExtensionType == item.fileExtensionType }
                        .map { PreviewListItem.fromDirectoryListViewItem(it) }
                    val selectedIndex =
                        sameTypeFiles.indexOfFirst { it.fileId == item.fileId }
                    // If the clicked file is missing from the filtered list, no navigation or load
                    // happens.
                    if (selectedIndex < 0) {
                        Logcat.w(TAG, "Item not found in the filtered list, navigation aborted.")
                        return
                    }
                    val intentItem = PreviewListIntentItem(
                        initialPage = selectedIndex,
                        fileExtensionType = item.fileExtensionType,
                        files = sameTypeFiles
                    )
                    intentItem.shareId = _state.value.shareId
                    CoroutineScope(Dispatchers.Main).launch {
                        NavigateToPreviewListActivityCoroutine(intentItem)
                    }
                    return
                }
                // A folder click lists that folder as a new request, keeping the current shareId
                // and fromType from state.
                loadShareList(
                    ReceiveShareListRequestDto(
                        directoryId = item.fileId,
                        shareId = _state.value.shareId,
                        fromType = _state.value.fromType
                    )
                )
            }

            is IxlaRiaListIntent.OnDirectoryStackClick -> {
                val item = intent.item
                // Stack entries carry their own shareId, so the request uses it instead of the one
                // in state.
                loadShareList(
                    ReceiveShareListRequestDto(
                        directoryId = item.directoryId,
                        shareId = item.shareId,
                        fromType = _state.value.fromType
                    )
                )
            }

            IxlaRiaListIntent.OnSaveToCloudClick -> {
                // Saving one's own share is refused with a message before any save data is built.
                if (_state.value.isOwnShareFile) {
                    showMessage(R.string.share_receive_error_save_own_file)
                    return
                }
                val info = DirectoryIntentItem(
                    shareId = _state.value.shareId,
                    isSaveToUsAFile = true,
                    isSaveAndExtract = _state.value.isSaveAndExtract,
                    shareUserId = _state.value.shareUserId
                )
                // With nothing selected, every item of the folder shown is saved. For example, 0
                // of 8 selected saves all 8, while 2 selected saves only those 2.
                val directoryList = _state.value.selectDirectoryItems.ifEmpty { _state.value.directoryItems }
                saveItems(directoryList, info)
            }

            is IxlaRiaListIntent.UpdateShareReportDialogVisible -> {
                // Opening the dialog rebuilds the four reasons and disables submit. Closing it
                // only hides the dialog and keeps the list as it was.
                if (intent.visible) {
                    val reasons = listOf(
                        ReportReasonItem(
                            R.string.reason_pornography,
                            ServerReportType.PORNOGRAPHY
                        ),
                        ReportReasonItem(
                            R.string.reason_violence,
                            ServerReportType.VIOLENCE
                        ),
                        ReportReasonItem(
                            R.string.reason_defamation,
                            ServerReportType.DEFAMATION
                        ),
                        ReportReasonItem(
                            R.string.reason_spam,
                            ServerReportType.SPAM
                        )
                    )
                    _state.value = _state.value.copy(
                        shareReportReasonList = reasons,
                        isShareReportDialogSubmitEnable = false
                    )
                }
                _state.value = _state.value.copy(isShowShareReportDialog = intent.visible)
            }

            is IxlaRiaListIntent.OnReportReasonItemClick -> {
                // Reasons toggle independently, so several can be chosen. Submit stays enabled
                // while at least one is selected; selecting spam and then deselecting it disables
                // submit again.
                val updatedList = _state.value.shareReportReasonList.map {
                    if (it.type == intent.item.type) it.copy(isSelected = !it.isSelected) else it
                }
                _state.value = _state.value.copy(
                    shareReportReasonList = updatedList,
                    isShareReportDialogSubmitEnable = updatedList.any { it.isSelected }
                )
            }

            IxlaRiaListIntent.OnShareReportDialogSubmit -> {
                // SubmitDirectoryReportCoroutine checks the selection and starts the actual send
                // in a coroutine of its own.
                viewModelScope.launch { SubmitDirectoryReportCoroutine() }
            }

            IxlaRiaListIntent.NavigateToCopyrightNoticeActivity -> {
                val url = "https://www.files.example/app_Copyright_Notice_and_Dispute.html"
                val titleRes = R.string.reason_for_reporting
                CoroutineScope(Dispatchers.Main).launch {
                    NavigateToWebViewActivityCoroutine(url, titleRes)
                }
            }

            IxlaRiaListIntent.OnShareReportSendEmailClick -> {
                CoroutineScope(Dispatchers.Main).launch { SendEmailCoroutine() }
            }

            IxlaRiaListIntent.NavigateToSearchActivity -> {
                CoroutineScope(Dispatchers.Main).launch { NavigateToSearchActivityCoroutine() }
            }

            IxlaRiaListIntent.HandleOnBackPressed -> {
                val nextStack = _state.value.directoryStack
                // The stack's last entry is the folder shown, so back reloads the second-to-last
                // entry. For example, [root, A, B] reloads A, while a stack of one entry or none
                // finishes the screen.
                if (nextStack.size > 1) {
                    val previous = nextStack[nextStack.size - 2]
                    loadShareList(
                        ReceiveShareListRequestDto(
                            directoryId = previous.directoryId,
                            shareId = previous.shareId,
                            fromType = _state.value.fromType
                        )
                    )
                } else {
                    CoroutineScope(Dispatchers.Main).launch { FinishCoroutine() }
                }
            }

            IxlaRiaListIntent.NavigateToPromoteH5Activity -> {
                // Read at click time, so navigation uses whatever promoteH5Url state holds now.
                val promoteH5Url = _state.value.promoteH5Url
                CoroutineScope(Dispatchers.Main).launch {
                    NavigateToWebViewActivityCoroutine(
                        promoteH5Url,
                        R.string.userinfo_partner_reward_program
                    )
                }
            }
        }
    }

    // region Private
    fun loadShareList(requestDto: ReceiveShareListRequestDto) {
        // Without a current user, no request is sent and the screen shows NOT_LOGGED_IN. This
        // request is not stored, so reload can only repeat an earlier one.
        if (UserRepository.currentUser == null) {
            _state.value = _state.value.copy(errorType = ScreenErrorType.NOT_LOGGED_IN)
            return
        }
        // Stored before the launch, so reload and refresh repeat this request even if the listing
        // fails.
        this.shareRequest = requestDto
        viewModelScope.launch {
            // The listing and the info fetch run in one coroutine, so the fetch starts only after
            // the listing returns. The fetch reads shareId and fromType from state, not from
            // requestDto.
            getReceiveShareListCoroutine(requestDto)
            getShareInfoCoroutine()
        }
    }

    override fun reload() {
        this.shareRequest?.let { loadShareList(it) }
    }

    fun updateChannelItem(clickItem: ChannelListViewItem) {
        // Marks the clicked channel selected. Other channels keep their flags, so earlier
        // selections are not cleared here.
        openChannel(clickItem)
        val updatedList = _state.value.channels.toMutableList().map { item ->
            if (item.id == clickItem.id) item.copy(isSelected = true) else item
        }
        _state.value = _state.value.copy(channels = updatedList)
    }

    override fun selectAll() {
        val updatedItems = _state.value.directoryItems.map {
            it.copy(isSelected = true)
        }
        _state.value = _state.value.copy(directoryItems = updatedItems)
        // Recomputes the selected list and the save-and-extract flag from the flags just set.
        updateSelectionState()
    }

    override fun deselectAll() {
        val updatedItems = _state.value.directoryItems.map {
            it.copy(isSelected = false)
        }
        _state.value = _state.value.copy(directoryItems = updatedItems)
        updateSelectionState()
    }

    private fun updateSelectionState() {
        // Derived from directoryItems on each call, so it always matches the item flags and keeps
        // list order.
        val selectedItems = _state.value.directoryItems.filter { it.isSelected }.toList()
        _state.value = _state.value.copy(selectDirectoryItems = selectedItems)
        // Save-and-extract applies only when exactly one archive is selected
        val isSaveAndExtract = selectedItems.any { it.fileExtensionType == FileExtensionType.COMPRESSED } &&
                selectedItems.size == 1
        // For example, one selected archive gives true, an archive plus a photo gives false, and
        // two archives give false.
        _state.value = _state.value.copy(isSaveAndExtract = isSaveAndExtract)
    }
    // endregion

    // region Coroutine
    private suspend fun getReceiveShareListCoroutine(requestDto: ReceiveShareListRequestDto) {
        // A new ShareListLoader is built on each call with this view model and the request, then
        // invoked at once.
        ShareListLoader(this, requestDto)()
    }

    private fun SubmitDirectoryReportCoroutine() {
        val selectedItems = _state.value.shareReportReasonList.filter { it.isSelected }
        // A submit with no chosen reason changes nothing, and the dialog stays open.
        if (selectedItems.isEmpty()) return

        // The dialog closes before the report is sent, and the send runs in a separate
        // viewModelScope coroutine.
        _state.value = _state.value.copy(isShowShareReportDialog = false)

        viewModelScope.launch { submitDirectoryReport() }
    }

    private fun SendEmailCoroutine() {
        val email = R.string.email
        CoroutineScope(Dispatchers.Main).launch { NavigateToEmailCoroutine(email) }
    }

    private suspend fun getShareInfoCoroutine() {
        // Share info is fetched until a success sets isShareUserInit. After that, later folder
        // loads skip the fetch, while a failed or empty response leaves the flag false so the next
        // load tries again.
        if (_state.value.isShareUserInit) return
        val requestDto = ReceiveShareUserRequestDto2(
            shareId = _state.value.shareId,
            fromType = _state.value.fromType
        )
        val response = ShareRepository.instance.getShareInfo(requestDto)
        if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
            // A successful code with no ReceiveShareInfoDto leaves the state unchanged.
            val receiveShareInfo =
                response.data as ReceiveShareInfoDto? ?: return
            // If no user id can be resolved, currentUserId is null, and the share counts as the
            // viewer's own only when shareUserId is null too.
            val currentUserId = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.userId
            _state.value = _state.value.copy(
                isShareUserInit = true,
                email = receiveShareInfo.email,
                nickname = receiveShareInfo.nickname,
                expireTime = receiveShareInfo.expireTime,
                isWillExpire = receiveShareInfo.isWillExpire,
                localAvatarType = receiveShareInfo.localAvatarType,
                isOwnShareFile = currentUserId == receiveShareInfo.shareUserId,
                shareUserId = receiveShareInfo.shareUserId
            )
        }
    }
    // endregion


    /** The state and events under the names that the activity, the screen and the loaders use. */
    val mutableState: MutableStateFlow<IxlaRiaListModel> get() = _state

    /** One-shot navigation for IxlaRiaListActivity (ShareEventHandler). */
    val eventFlow = MutableSharedFlow<ShareEvent>()

    /** The screen's click handlers send this package's top-level intents. */
    fun handleIntent(intent: CommonUtils) {
        // Intents that toListIntent cannot map give null and are ignored.
        intent.toListIntent()?.let { handleIntent(it) }
    }

    fun updateListState(transform: (IxlaRiaListModel) -> IxlaRiaListModel) {
        // Lets loaders outside this class do a read-modify-write: the transform gets the current
        // model, and its result replaces it.
        _state.value = transform(_state.value)
    }

    /** Restores the saved list type, then loads the shared folder. */
    fun loadDirectoryListType() = LoadDirectoryListTypeLambda(this)()

    fun loadAffiliateInfo() {
        // The loader gets this view model, not the coroutine scope that the launch block's this
        // would mean.
        viewModelScope.launch { LoadAffiliateInfoLambda(this@ReceiveShareViewModel)() }
    }

    fun checkInterstitialAdState() {
        // The coroutine's own scope is passed in, so work the checker starts belongs to this
        // viewModelScope launch.
        viewModelScope.launch { CheckInterstitialAdState(this@ReceiveShareViewModel)(this) }
    }

    fun loadRecommendChannels() {
        viewModelScope.launch { RecommendChannelLoader(this@ReceiveShareViewModel)() }
    }

    /** A pull on the list reloads the folder shown. */
    fun triggerLoadData() = reload()

    /**
     * Flips the layout: LIST becomes GRID, and any other type becomes LIST.
     */
    fun onToggleDirectoryListTypeClick() = handleIntent(
        IxlaRiaListIntent.ShowListTypeChange(
            if (_state.value.mainDirectoryListType == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST
        )
    )

    fun saveToCloud() = handleIntent(IxlaRiaListIntent.OnSaveToCloudClick)

    /** Drops the recommended channel at [index]. */
    fun removeChannel(index: Int) {
        // Removes the channel by position. An index outside the list leaves the channels
        // unchanged.
        _state.value = _state.value.copy(channels = _state.value.channels.filterIndexed { i, _ -> i != index })
    }

    fun SaveDirectoryListTypeCoroutine(listType: MainDirectoryListType) = saveDirectoryListType(listType)

    suspend fun loadShareInfo() = getShareInfoCoroutine()

    fun saveItems(items: List<DirectoryListViewItem>, item: DirectoryIntentItem) = saveToDirectory(items, item)

    fun ShowMessageCoroutine(resId: Int) = showMessage(resId)

    /**
     * eventFlow is a MutableSharedFlow with no replay or buffer. Each emit waits until every
     * current collector takes the event, and an event emitted while nobody collects is dropped.
     */
    suspend fun NavigateToPreviewListActivityCoroutine(item: PreviewListIntentItem) = eventFlow.emit(NavigateToPreviewActivity(item))

    suspend fun NavigateToWebViewActivityCoroutine(url: String, titleRes: Int) = eventFlow.emit(NavigateToWebViewRoute(url, titleRes))

    suspend fun NavigateToSearchActivityCoroutine() = eventFlow.emit(OpenSearchEvent)

    suspend fun NavigateToEmailCoroutine(email: Int) = eventFlow.emit(NavigateToSendEmailActivity())

    /** Leaves the screen, through the interstitial ad when one is to be shown. */
    suspend fun FinishCoroutine() = eventFlow.emit(FinishSelfActivity(_state.value.isAdShow))

    /** A failed listing keeps the items shown, marks the screen LOAD_FAILED and shows the server's message. */
    fun handleError(result: BaseResult<*>) {
        // errorType is set before the result is posted, so the failed state is in place when the
        // message shows.
        _state.value = _state.value.copy(errorType = ScreenErrorType.LOAD_FAILED)
        postResult(result)
    }

    /**
     * Posts the result's message only, without touching errorType.
     */
    fun handleErrorResult(result: BaseResult<*>) = postResult(result)

    fun handleError(message: String, e: Throwable) = reportError(message, e)

    /**
     * Hands the failed operation's name and error to the base's postError.
     */
    fun handleException(operation: String, e: Throwable) = postError(operation, e)

    fun reportError(message: String, e: Throwable) {
        // Only logs, using the class's simple name as the tag. State and screen are left
        // unchanged.
        Log.e(javaClass.simpleName, message, e)
    }

    /**
     * An upload picked on this screen for AddUploadItemLambda. Files picked through the overlay go
     * through the base's nullableState, which DirectoryOperationActivity handles.
     */
    val addTaskToUploadItem = MutableStateFlow<AddTaskToUploadItem?>(null)
}
