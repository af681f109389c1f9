/*
 * Holds the state of a multi-page document editing screen in one state flow and turns screen
 * intents into changes to it: selecting, adding and deleting pages, rename, exit, undo and redo of
 * page images, OCR, signing and saving. Each intent goes through onIntent, which replaces the
 * DocumentScannerModel by copy. For one-off results such as exit or navigation, it emits on a
 * single shared event stream instead. Pages and their edit histories are kept in step by index:
 * showList holds the pages, and recognizedTextHistory maps a page index to its ImageEditHistory,
 * so addImages and page deletion shift the history keys as well. After a page change, selectPage
 * or refreshCurrentPage recomputes the add-page flags, then the operation items, then the undo and
 * redo flags.
 */
package app.documentscanner

import app.compose.MelmeLorAction
import app.directory3.DirectoryViewModel
import app.directory3.OnSelectImageCallToChildClick
import app.directory3.UpdateSubscriptionDialogVisible
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.log.LogTags
import com.cloud.sophon.android.models.base.BaseResult
import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.models.enums.DocumentScannerViewType
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.intent.EditPDFIntentItem
import com.cloud.sophon.android.android.models.views.DocumentScannerViewItem
import com.cloud.sophon.android.android.models.views.ImageEditHistory
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.VipType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EditPdfViewModel() : DirectoryViewModel() {

    /**
     * Single source of truth for the screen; every change replaces the whole model through copy,
     * so collectors receive each step as a new value.
     */
    private val _uiState = MutableStateFlow(DocumentScannerModel())

    /**
     * Exposes the mutable flow itself, so the helpers that are given this view model can also
     * write state directly.
     */
    val uiState: MutableStateFlow<DocumentScannerModel> = _uiState

    /**
     * Built with no replay and no buffer, so emit waits for collectors, and an event emitted while
     * nothing collects is lost.
     */
    private val _events = MutableSharedFlow<DocumentScannerIntent>()

    /**
     * Read-only view of the same stream, typed as Any for the screen.
     */
    val eventFlow: SharedFlow<Any> = _events.asSharedFlow()

    // Re-evaluates the current page without changing it
    fun refreshCurrentPage() {

        val showList = _uiState.value.showList

        val currPage = _uiState.value.currentPage

        // An index out of range, such as the old last index after the last page was deleted,
        // leaves the state as it is.
        if (currPage >= 0 && currPage < showList.size) {

            val isAdd = showList[currPage].viewType == DocumentScannerViewType.ADD

            _uiState.value = _uiState.value.copy(
                isCurrentPageIsAdd = isAdd,
                isDeleteVisible = !isAdd
            )

            // Must follow the copy above, because it reads isCurrentPageIsAdd from the state just
            // written.
            updateOperationItems()

            updateHistoryState(currPage)
        }
    }

    /**
     * Inserts new pages just before the last list item, then selects the last one inserted.
     * Example: [A, B, ADD] with two paths becomes [A, B, X, Y, ADD]; addIndex is 2, history keys 2
     * and above move up by 2, and selectPage(3) picks Y. An empty path list does nothing, and the
     * new pages get no history entry.
     */
    fun addImages(newPaths: List<String>) {

        if (newPaths.isNotEmpty()) {
            val currentList = _uiState.value.showList.toMutableList()
            // The last position holds the trailing item, so inserts go before it; a value of -1
            // means the list is empty.
            var addIndex = currentList.size - 1
            if (addIndex >= 0) {
                val showList =
                    newPaths.map { path -> DocumentScannerViewItem(imagePath = path) }
                currentList.addAll(addIndex, showList)
                // Keys at or past the insert point move up by the number of new pages, so each
                // history still matches its page.
                val shiftedHistories = _uiState.value.recognizedTextHistory
                    .mapKeys { if (it.key >= addIndex) it.key + newPaths.size else it.key }
                    .toMutableMap()
                _uiState.value = _uiState.value.copy(recognizedTextHistory = shiftedHistories)
            } else {
                // An empty list has nothing to insert before, so the pages are appended in order.
                currentList.addAll(newPaths.map { path -> DocumentScannerViewItem(imagePath = path) })
            }
            _uiState.value = _uiState.value.copy(showList = currentList)
            // Selects the second-to-last item, which is the last inserted page when a trailing
            // item follows it; with only one item, nothing is selected.
            if (currentList.size > 1) {
                selectPage(currentList.size - 2)
            }
        }
    }

    /**
     * Ignores out-of-range indices; otherwise it stores the page, marks whether it is the trailing
     * add item, and then refreshes the operations and the undo and redo flags for that page.
     */
    fun selectPage(pageIndex: Int) {

        val showList = uiState.value.showList

        if(pageIndex>=0&&pageIndex<showList.size){

            val list = showList

            val viewItem = list[pageIndex]
            val isAdd = viewItem.viewType == DocumentScannerViewType.ADD

            _uiState.value = _uiState.value.copy(
                currentPage = pageIndex,
                isCurrentPageIsAdd = isAdd,
                isDeleteVisible = !isAdd   // 添加按钮不能删除
            )

            updateOperationItems()

            updateHistoryState(pageIndex)
        }
    }

    /**
     * Switches all operation items together: all off while the add item is current, all on for any
     * other page.
     */
    fun updateOperationItems() {

        val list = _uiState.value.scannerOperationList

        val isAdd = _uiState.value.isCurrentPageIsAdd

        val newList = list.map {
            it.copy(isEnable = !isAdd)
        }
        _uiState.value = _uiState.value.copy(scannerOperationList = newList)
    }

    /**
     * Rebuilds the list from scratch: OCR and SIGN when the source type allows operations,
     * otherwise an empty list, so nothing is offered.
     */
    fun showOperations() {
        val operationList = arrayListOf<PDFScannerOperationItem>()
        if (uiState.value.fromType.isCanOperation()) {
            operationList.add(PDFScannerOperationType.toOperationItem(PDFScannerOperationType.OCR))
            operationList.add(PDFScannerOperationType.toOperationItem(PDFScannerOperationType.SIGN))
        }
        _uiState.value = _uiState.value.copy(scannerOperationList = operationList)
    }


    /**
     * Gives each page a one-step history holding its current path at index 0, so undo and redo
     * both start off; any earlier map is replaced.
     */
    fun initHistories() {
        val histories = mutableMapOf<Int, ImageEditHistory>()
        val items = _uiState.value.showList
        items.forEachIndexed { page, item ->
            histories[page] = ImageEditHistory(mutableListOf(item.imagePath), 0)
        }

        _uiState.value = _uiState.value.copy(recognizedTextHistory = histories)

    }

    /**
     * Example: states [a, b, c] at index 1 allow both undo and redo, while index 2 allows only
     * undo. A page with no history uses index -1 and size 0, so both are off.
     */
    fun updateHistoryState(page: Int) {
        val histories = uiState.value.recognizedTextHistory
        val currIndex = histories[page]?.currentIndex ?: -1
        val canUndo = (histories[page]?.currentIndex ?: -1) > 0
        val canRedo = currIndex < (histories[page]?.states?.size ?: 0) - 1
        _uiState.value = _uiState.value.copy(isCanUndo = canUndo, isCanRedo = canRedo)
    }

    /**
     * Shows the upload progress loader before directory creation runs; handleCreateResult is where
     * the loaders are turned off again.
     */
    fun startSaving(currName: String) {

        _uiState.value = _uiState.value.copy(isShowUploadProgressLoading = true)

        viewModelScope.launch {

            createDirectoryLambda(this@EditPdfViewModel, currName)
        }

    }

    /**
     * page must be a valid index of showList, or the list access throws; only the path changes,
     * and the other fields of the item are kept.
     */
    fun updateImagePath(page: Int, text: String) {

        val list = uiState.value.showList

        val updatedList = list.toMutableList()

        updatedList[page] = updatedList[page].copy(imagePath = text)

        _uiState.value = _uiState.value.copy(
            showList = updatedList
        )
    }

    /**
     * An empty list returns before the loader is shown, so no OCR run starts.
     */
    fun startProcessing() {

        val showList = uiState.value.showList

        if (showList.isEmpty())
            return

        _uiState.value = _uiState.value.copy(isOCRLoading = true)

        viewModelScope.launch {

            recognizeDocumentsSuspend()
        }

    }


    /**
     * Single dispatcher for screen intents; each branch either copies new state, calls a helper
     * above, or launches a coroutine that emits a one-off event.
     */
    fun onIntent(intent: MelmeLorAction) {
        when (intent) {


            is SubmitDocument -> {

                // Image-based sources are converted to images and the others go through the PDF
                // creation check; both need at least one page and show the loader first.
                if (uiState.value.fromType.isSaveByImage()) {

                    val showList = _uiState.value.showList

                    if (showList.isNotEmpty()) {

                        _uiState.value = _uiState.value.copy(isLoading = true)

                        ServiceUtils.logTagFor(this)

                        viewModelScope.launch {

                            // The second argument is the launched coroutine scope, not the view
                            // model.
                            ConvertPdfToImagesAction(this@EditPdfViewModel, this).invoke()
                        }

                    }
                } else {

                    val showList = _uiState.value.showList

                    if (showList.isNotEmpty()) {

                        _uiState.value = _uiState.value.copy(isLoading = true)

                        ServiceUtils.logTagFor(this)

                        viewModelScope.launch {

                            CheckAndCreatePdfAction(this@EditPdfViewModel, this).invoke()
                        }
                    }
                }
            }

            is UpdateFileListResult -> {
                // Entries in the result that are not strings are dropped before the paths are
                // added.
                addImages(intent.value.filterIsInstance<String>())
            }

            is UpdatePageChange -> {
                selectPage(intent.currentPage)
            }

            is AddPage -> {

                // Scanner sources start the scanner again; other sources go to the image
                // selection handling.
                if (uiState.value.fromType.isScanner())
                    CoroutineScope(Dispatchers.Main).launch {

                        val newUiState = _uiState.value

                        emitStateLambda(this@EditPdfViewModel)

                    }

                else
                    handleIntent(OnSelectImageCallToChildClick.INSTANCE)
            }

            is RecognizeText -> {

                startProcessing()
            }

            is OnScannerOperationItemClick -> {

                val dialogType = SubscriptionDialogType.PDF_UPGRADES

                // A missing user or a missing vip type counts as REGULAR.
                val vipType = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.vipType

                // Regular users get the upgrade dialog and the chosen operation does not run; only
                // other users reach the when below.
                val isCanOpenDialog =
                    if ((vipType ?: VipType.REGULAR) == VipType.REGULAR) {
                        handleIntent(UpdateSubscriptionDialogVisible(true, dialogType))
                        ServiceUtils.logTagFor(LogTags)
                        JsonLogger.logVerbose("当前不是会员,进行激励视频弹窗逻辑(${dialogType}功能)")
                        false
                    } else {
                        true
                    }

                if (isCanOpenDialog) {
                    when (intent.type) {
                        PDFScannerOperationType.OCR -> {
                            AnalyticsTracker.logEvent("click_ocr", mapOf("content" to ""))
                            startProcessing()
                        }
                        PDFScannerOperationType.SIGN -> {
                            AnalyticsTracker.logEvent(
                                "click_esign_pdf_icon",
                                mapOf("content" to "")
                            )

                            val page = _uiState.value.currentPage

                            val list = _uiState.value.showList

                            // currentPage must be a valid index here; only NORMAL pages open the
                            // PDF editor, so the add item is skipped.
                            val viewItem = list[page]

                            if (viewItem.viewType == DocumentScannerViewType.NORMAL) {

                                val item = EditPDFIntentItem(
                                    filePath = viewItem.imagePath,
                                )

                                CoroutineScope(Dispatchers.Main).launch {

                                    val result: ActionResult =
                                        NavigateToEditPDFActivity(item)

                                    // The navigation result goes out on the shared event stream
                                    // for the activity to act on.
                                    _events.emit(result)

                                }
                            }
                        }

                        else -> {}
                    }
                }
            }

            is UpdateRenameFileDialogVisible -> {
                _uiState.value = _uiState.value.copy(
                    isShowRenameFileDialog = intent.isVisible
                )
                // Analytics fire only when the dialog opens, not when it closes.
                if (intent.isVisible) {

                    AnalyticsTracker.logEvent("click_edit_pdf_file_title", mapOf("content" to ""))
                    AnalyticsTracker.logEvent("open_raname_pop_ups", mapOf("content" to ""))
                    AnalyticsTracker.logEvent("click_Input_Field", mapOf("content" to ""))
                }
            }

            is OnOperationRenameConfirm -> {

                AnalyticsTracker.logEvent("click_Input_Field_X_success", mapOf("content" to ""))

                _uiState.value = _uiState.value.copy(
                    fileName = intent.value
                )
            }

            is ConfirmExit -> {
                // Exit is sent as a one-off event rather than as state.
                CoroutineScope(Dispatchers.Main).launch {

                    val result: ActionResult =
                        ExitEvent

                    _events.emit(result)

                }
            }

            is UpdateExitDialogVisible -> {
                _uiState.value = _uiState.value.copy(
                    isExitDialogVisible = intent.isVisible
                )
            }

            is ConfirmDeletePage -> {
                // Removes the current page and its history and shifts later keys down by one:
                // deleting page 1 when keys are 0 to 3 drops key 1 and maps 2 and 3 to 1 and 2.
                // currentPage is left unchanged here; onPageDeleteOkClick refreshes it afterwards.
                val page = uiState.value.currentPage

                val list = uiState.value.showList

                if (page >= 0 && page < list.size) {

                    val newImageLists = list.toMutableList()
                        .apply {
                            removeAt(page)
                        }

                    val shiftedHistories = uiState.value.recognizedTextHistory
                        .filterKeys { it != page }
                        .mapKeys { if (it.key > page) it.key - 1 else it.key }
                        .toMutableMap()

                    _uiState.value = _uiState.value.copy(
                        showList = newImageLists,
                        recognizedTextHistory = shiftedHistories
                    )


                }
            }

            is UpdatePageDeleteDialogVisible -> {
                _uiState.value = _uiState.value.copy(
                    isPageDeleteDialogVisible = intent.isVisible
                )
            }

            is NextPage -> {

                val page = uiState.value.currentPage

                // Stops at the last item, which may be the trailing add item.
                if (page < uiState.value.showList.size - 1)
                    selectPage(page + 1)

            }

            is PreviousPage -> {

                val page = uiState.value.currentPage

                // Stops at the first page.
                if (page > 0)
                    selectPage(page - 1)

            }

            is BackEvent -> {

                // With more than one item, the user is asked to confirm; otherwise the screen
                // exits at once.
                if (uiState.value.showList.size > 1) {
                    onIntent(
                        intent = UpdateExitDialogVisible(true)
                    )
                } else {
                    CoroutineScope(Dispatchers.Main).launch {

                        val result: ActionResult =
                            ExitEvent

                        _events.emit(result)

                    }
                }
            }

            is UpdatePageImage -> {

                // Writes the edited file path into the current page and records it as a new step
                // in that page's history.
                val item = intent.item

                val currentPage = uiState.value.currentPage

                val list = uiState.value.showList

                // currentPage must be a valid index of the list.
                val newList = list.toMutableList().apply {
                    this[currentPage] = this[currentPage].copy(imagePath = item.filePath)
                }

                _uiState.value = _uiState.value.copy(showList = newList)

                val history = uiState.value.recognizedTextHistory[currentPage]

                // The history is changed in place, since its states list and index are mutable.
                if (history != null) {
                    // A new edit after an undo drops the redo branch: states [a, b, c] at index 1
                    // plus d give [a, b, d] at index 2.
                    if (history.currentIndex < history.states.size - 1) {
                        history.states.subList(
                            fromIndex = history.currentIndex + 1,
                            toIndex = history.states.size
                        ).clear()
                    }

                    history.states.add(item.filePath)

                    history.currentIndex = history.states.size - 1
                } else {
                    // list was read before the update, so it still holds the old path; the new
                    // history is [old, new] at index 1, which enables undo.
                    val   newHistory = ImageEditHistory(mutableListOf(list[currentPage].imagePath, item.filePath),1)
                    // Stored directly into the map of the current state, without making a new
                    // copy.
                    uiState.value.recognizedTextHistory[currentPage] = newHistory
                }

                // Publishes the new undo and redo flags, which also carries the changed history
                // out in a new state value.
                updateHistoryState(currentPage)
            }

            is Redo -> {


                val page = uiState.value.currentPage
                    val histories = uiState.value.recognizedTextHistory
                    val history = histories[page]

                    // Moves forward one step only when a later state exists, then shows that path
                    // and refreshes the flags.
                    if (history != null && history.currentIndex < history.states.size - 1) {
                        history.currentIndex++
                        val path = history.states[history.currentIndex]
                        updateImagePath(page, path)
                        updateHistoryState(page)
                    }

            }

            is Undo -> {

                val page = uiState.value.currentPage
                    val histories = uiState.value.recognizedTextHistory
                    val history = histories[page]

                    // Moves back one step only when above index 0, so the first state always
                    // remains.
                    if (history != null && history.currentIndex > 0) {
                        history.currentIndex--
                        val previousPath = history.states[history.currentIndex]
                        updateImagePath(page, previousPath)
                        updateHistoryState(page)
                    }
            }

            is SystemFileSelectResult -> {

                ServiceUtils.logTagFor(this)

                JsonLogger.logVerbose(
                    "onSystemFileSelectResult value = " + intent.value
                )

                viewModelScope.launch {

                    // Copying runs in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    copyFilesToInternalStorage(intent.value, this@EditPdfViewModel)
                }
            }

            is ActivityDestroyEvent -> {

                viewModelScope.launch {
                    emptySuspendLambda()
                }//销毁响应逻辑
            }
        }
    }

    // The names that the helpers of this package, the activity and the screen use for the state and the event
    // stream (one stream: DocumentScannerEventHandler carries out every event).
    val state: MutableStateFlow<DocumentScannerModel> get() = _uiState

    val events: MutableSharedFlow<DocumentScannerIntent> get() = _events

    val intentEvent: MutableSharedFlow<DocumentScannerIntent> get() = _events

    val scanEvents: MutableSharedFlow<DocumentScannerIntent> get() = _events

    /**
     * Applies the transform to the current model and stores the result.
     */
    fun updateUiState(transform: DocumentScannerModel.() -> DocumentScannerModel) {
        _uiState.value = _uiState.value.transform()
    }

    /**
     * Runs selection again on the same page to recompute its derived flags.
     */
    fun selectCurrentPage() = selectPage(_uiState.value.currentPage)

    fun handleError(message: String, e: Exception) = postError(message, e)

    /** A folder that could not be made ends the save: the loaders close and the server's answer is shown. */
    fun handleCreateResult(result: BaseResult<*>) {
        _uiState.value = _uiState.value.copy(isLoading = false, isShowUploadProgressLoading = false)
        postResult(result)
    }

    // The screen's callbacks.
    fun onEventSetCurrentPage(page: Int) = onIntent(UpdatePageChange(page))

    fun onRenameFileClick() = onIntent(UpdateRenameFileDialogVisible(true))

    fun onCancelRenameFileClick() = onIntent(UpdateRenameFileDialogVisible(false))

    fun onRenameClick(name: String) = onIntent(OnOperationRenameConfirm(name))

    fun onDeletePageClick() = onIntent(UpdatePageDeleteDialogVisible(true))

    /**
     * Order matters: delete first, hide the dialog, then refreshCurrentPage recomputes the flags
     * for whichever page now sits at currentPage.
     */
    fun onPageDeleteOkClick() {
        onIntent(ConfirmDeletePage)
        onIntent(UpdatePageDeleteDialogVisible(false))
        refreshCurrentPage()
    }

    fun onPageDeleteCancelClick() = onIntent(UpdatePageDeleteDialogVisible(false))

    fun onExitOkClick() = onIntent(ConfirmExit)

    fun onExitCancelClick() = onIntent(UpdateExitDialogVisible(false))

    /**
     * Passes on only the item's operation type.
     */
    fun onEventOperationLogClick(item: PDFScannerOperationItem) = onIntent(OnScannerOperationItemClick(item.operationType))

    fun onSubmitClick() = onIntent(SubmitDocument)

    fun undo() = onIntent(Undo)

    fun redo() = onIntent(Redo)

    fun previousPage() = onIntent(PreviousPage)

    fun nextPage() = onIntent(NextPage)
}
