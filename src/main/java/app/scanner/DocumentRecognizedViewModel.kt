/*
 * Holds the state of the recognized-pages screen and turns each intent into a new copy of that
 * state or a one-off effect. handleIntent is the entry point, and handleEvent, onPageChanged and
 * the delete-dialog callbacks route into it. Page selection, deletion and text edits keep three
 * things in step: showList, currentPage and recognizedTextHistory keyed by page index. After each
 * of these changes, updateHistoryFlags recomputes the undo and redo flags. Document creation sets
 * isLoading, runs createDocument in viewModelScope and clears the flag when it returns.
 */
package app.scanner

import androidx.lifecycle.viewModelScope
import app.ads4.TextRecognizer
import app.lifecycle2.ServiceUtils
import app.webview.MessageViewModel
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.android.models.enums.DocumentRecognizedViewType
import com.cloud.sophon.android.android.models.enums.PDFRecognizedOperationType
import com.cloud.sophon.android.android.models.views.DocumentRecognizedViewItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DocumentRecognizedViewModel : MessageViewModel() {



    /**
     * Updates here replace the whole value with a copy, so collectors of state see each change as
     * one new snapshot.
     */
    private val _uiState = MutableStateFlow(
        DocumentRecognizedModel()
    )

    val state: StateFlow<DocumentRecognizedModel> = _uiState

    /**
     * Created with no replay and no buffer: an effect emitted while nothing collects effectFlow is
     * dropped, and emit suspends until the current collectors take it.
     */
    private val _effect = MutableSharedFlow<DocumentRecognizedEvent>()
    val effectFlow = _effect.asSharedFlow()

    init {

        // Starts with these three operations. selectPage later only toggles their isEnabled
        // flag.
        _uiState.value = _uiState.value.copy(
            scannerOperationList = listOf(
                PDFRecognizedOperationType.toOperationItem(PDFRecognizedOperationType.OCR_LANGUAGE),
                PDFRecognizedOperationType.toOperationItem(PDFRecognizedOperationType.COPY),
                PDFRecognizedOperationType.toOperationItem(PDFRecognizedOperationType.SHARE),
)
        )
    }




    /**
     * Joins the pages' recognized text, one page per line, and hands it to createDocument. With no
     * pages it returns at once and isLoading is left untouched.
     */
    private fun startPdfCreation() {
        if (_uiState.value.showList.isEmpty()) return
        _uiState.value = _uiState.value.copy(isLoading = true)
        viewModelScope.launch {

            // Sorting by each item's own position in the list keeps list order, so the joined text
            // follows page order.
            val combinedText = _uiState.value.showList
                .sortedBy { _uiState.value.showList.indexOf(it) }
                .joinToString("\n") { item ->
                    "${item.recognizedText}"
                }

            createDocument(combinedText)

            // The upload that the document queues opens the transfer list.
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Applies one user or screen intent. State-only cases update synchronously, while document
     * creation and effects run in coroutines and finish later.
     */
    fun handleIntent(intent: DocumentRecognizedIntent) {
        when (intent) {

            is SubmitDocumentRecognized -> {
                // Same flow as startPdfCreation but without the sort. An empty page list skips
                // everything, including the loading flag.
                if (_uiState.value.showList.isNotEmpty()) {

                    _uiState.value = _uiState.value.copy(isLoading = true)
                    ServiceUtils.logTagFor(this)
                    viewModelScope.launch {
                        val combinedText = _uiState.value.showList
                            .joinToString("\n") { item ->
                                "${item.recognizedText}"
                            }

                        createDocument(combinedText)
                        _uiState.value = _uiState.value.copy(isLoading = false)
                    }
                }
            }

            is UpdateFileListResult -> {
                // Wraps each new file as a page item and appends it after the existing pages. An
                // empty result leaves the state as it is, and currentPage is not changed here.
                val newFiles = intent.value
                if (newFiles.isNotEmpty()) {
                    val currentList = _uiState.value.showList
                    val newItems = newFiles.map { DocumentRecognizedViewItem(it) }

                    _uiState.value = _uiState.value.copy(
                        showList = (currentList + newItems).toMutableList()
                    )
                }
            }

            is UpdatePageChange -> {
                selectPage(intent.currentPage)
            }

            is ContinueScanner -> {
                // Emitted from a new Main-dispatcher scope rather than viewModelScope, so the
                // emission is not tied to this view model's lifetime.
                CoroutineScope(Dispatchers.Main).launch {
                    _effect.emit(ScanStartEvent)
                }
            }

            is StartTextRecognition -> {
                startPdfCreation()
            }

            is OnLanguageSelected -> {
                // Marks only the entries equal to the chosen item as selected and clears every
                // other one. It then closes the selector, sets the recognizer's language and
                // rebuilds the document.
                _uiState.value = _uiState.value.copy(
                    recognizerLanguageList = _uiState.value.recognizerLanguageList.map {
                        it.copy(isSelect = it == intent.item)
                    }
                )
                setPrepareDialogVisible(isVisible = false)
                TextRecognizer.language = intent.item.type
                startPdfCreation()
            }

            is ToggleLanguageSelector -> {
                setPrepareDialogVisible(isVisible = false)
            }



            is ScannerOperationItemClick -> {

                when (intent.type) {

                    PDFRecognizedOperationType.COPY -> {
                        // currentPage is bounds-checked against showList, so an out-of-range page
                        // emits nothing.
                        val index = _uiState.value.currentPage
                        val list = _uiState.value.showList
                        if (index >= 0 && index < list.size) {
                            val text = list[index].recognizedText
                            CoroutineScope(Dispatchers.Main).launch {
                                _effect.emit(NotifyCopyText(text))
                            }
                        }
                    }



                    PDFRecognizedOperationType.SHARE -> {
                        // Same bounds check as COPY; the text goes out as a share effect instead.
                        val index = _uiState.value.currentPage
                        val list = _uiState.value.showList
                        if (index >= 0 && index < list.size) {
                            val text = list[index].recognizedText
                            CoroutineScope(Dispatchers.Main).launch {
                                _effect.emit(NotifyShareText(text))
                            }
                        }
                    }

                    else -> {
                        // The OCR language operation opens the language selector.
                        setPrepareDialogVisible(isVisible = true)
                    }


                }
            }

            is OnOperationRenameConfirm -> {
                _uiState.value = _uiState.value.copy(fileName = intent.value)
            }

            is UpdateRenameFileDialogVisible -> {
                _uiState.value = _uiState.value.copy(isShowRenameFileDialog = intent.isVisible)
            }


            is OnExitDialogConfirm -> {
                CoroutineScope(Dispatchers.Main).launch {
                    _effect.emit(ScanStopEvent)
                }
            }

            is HideExitDialog -> {
                _uiState.value = _uiState.value.copy(isExitDialogVisible = false)
            }

            is OnPageDeleteDialogConfirm -> {
                val list = _uiState.value.showList
                val index = _uiState.value.currentPage
                if (index >= 0 && index < list.size) {
                    val updated = list.toMutableList()
                    // The page and its history are removed, later history keys move down by one, and
                    // the page now at that position (or the new last page) is selected.
                    updated.removeAt(index)
                    // Example: pages 0 to 3 with history on every page, delete page 1: key 1 is
                    // dropped, and keys 2 and 3 become 1 and 2. Deleting page 3 of 4 selects page
                    // 2 through coerceAtMost. Deleting the only page selects nothing and leaves
                    // currentPage as it was.
                    val shiftedHistory = _uiState.value.recognizedTextHistory
                        .filterKeys { it != index }
                        .mapKeys { if (it.key > index) it.key - 1 else it.key }
                        .toMutableMap()
                    _uiState.value = _uiState.value.copy(
                        showList = updated,
                        recognizedTextHistory = shiftedHistory
                    )
                    if (updated.isNotEmpty()) {
                        selectPage(index.coerceAtMost(updated.lastIndex))
                    }
                }
            }

            is HidePageDeleteDialog -> {
                _uiState.value = _uiState.value.copy(isPageDeleteDialogVisible = false)
            }

            is OnNextPageClick -> {
                val current = _uiState.value.currentPage
                // With no pages max is -1, so the check fails and nothing moves. The same check
                // stops at the last page.
                val max = _uiState.value.showList.size - 1
                if (current < max) {
                    selectPage(current + 1)
                }
            }

            is OnPreviousPageClick -> {
                val current = _uiState.value.currentPage
                if (current > 0) {
                    selectPage(current - 1)
                }
            }

            is OnRedoClick -> {
                // History objects are shared with the state and changed in place. The visible
                // update comes from updateItemText and updateHistoryFlags, which write new copies.
                val index = _uiState.value.currentPage
                val itemHistory = _uiState.value.recognizedTextHistory[index]

                // Example: states [a, b, c] at currentIndex 1 moves to 2 and shows c; at 2 nothing
                // happens.
                if (itemHistory != null && itemHistory.currentIndex < itemHistory.states.lastIndex) {
                    itemHistory.currentIndex++
                    val newText = itemHistory.states[itemHistory.currentIndex]
                    updateItemText(index, newText)
                    updateHistoryFlags(index)
                }
            }

            is OnUndoClick -> {


                val index = _uiState.value.currentPage

                val itemHistory = _uiState.value.recognizedTextHistory[index]
                // Stops at index 0, the first recorded text; a page without history has nothing to
                // undo.
                if (itemHistory != null && itemHistory.currentIndex > 0) {
                    itemHistory.currentIndex--
                    val newText = itemHistory.states[itemHistory.currentIndex]
                    updateItemText(index, newText)

                    updateHistoryFlags(index)
                }
            }

            is UpdateRecognizedText -> {
                val current = _uiState.value
                val updatedList = current.showList.toMutableList()

                // page is used unchecked, so it must be a valid index into showList.
                val index = intent.page
                val oldItem = updatedList[index]
                updatedList[index] = oldItem.copy(recognizedText = intent.valueChange)

                // Copies the map but not the histories inside it, so the edit below also changes
                // the history object that the previous state holds.
                val safeHistoryMap = current.recognizedTextHistory.toMutableMap()
                // Example: states [a, b, c] at currentIndex 0 and a new text d give [a, d] at
                // index 1, dropping the redo branch. A page with no history entry gets its text
                // changed, but nothing is recorded.
                safeHistoryMap[index]?.let { history ->
                    if (history.currentIndex < history.states.lastIndex) {
                        history.states.subList(history.currentIndex + 1, history.states.size).clear()
                    }
                    history.states.add(intent.valueChange)
                    history.currentIndex = history.states.lastIndex
                }

                _uiState.value = current.copy(
                    showList = updatedList,
                    recognizedTextHistory = safeHistoryMap
                )

                updateHistoryFlags(index)
            }

            is ChangeFontFamily -> {
                _uiState.value = _uiState.value.copy(currentFontFamily = intent.fontFamily)
            }

        }
    }


    /**
     * index must be valid for showList. Only the page's text changes, not its history.
     */
    private fun updateItemText(index: Int, newText: String) {
        val current = _uiState.value
        val updatedList = current.showList.toMutableList()
        val oldItem = updatedList[index]
        updatedList[index] = oldItem.copy(recognizedText = newText)
        _uiState.value = current.copy(showList = updatedList)
    }

    private fun setPrepareDialogVisible(isVisible: Boolean) {
        _uiState.value = _uiState.value.copy(isLanguageSelectorVisible = isVisible)
    }

    /**
     * page must index showList. The second copy reads the isCurrentPageIsAdd that the first one
     * wrote, so the two updates must stay in this order. An ADD page disables every operation and
     * hides delete.
     */
    private fun selectPage(page: Int) {
        val isAddPage = _uiState.value.showList[page].viewType == DocumentRecognizedViewType.ADD
        _uiState.value = _uiState.value.copy(
            currentPage = page,
            isCurrentPageIsAdd = isAddPage,
            isDeleteVisible = !isAddPage

        )

        _uiState.value = _uiState.value.copy(
            scannerOperationList = _uiState.value.scannerOperationList.map { operation ->
                operation.copy(isEnable = !_uiState.value.isCurrentPageIsAdd)
            }
        )
        updateHistoryFlags(page)
    }


    /**
     * Example: three states at index 1 make undo and redo both true. With no history, index -1 and
     * size 0 make both false.
     */
    private fun updateHistoryFlags(page: Int) {
        val current = _uiState.value
        val history = current.recognizedTextHistory[page]
        val currentIndex = history?.currentIndex ?: -1
        val statesSize = history?.states?.size ?: 0

        _uiState.value = current.copy(
            isCanUndo = currentIndex > 0,
            isCanRedo = currentIndex < statesSize - 1
        )
    }


    fun startRecognition(path: String) {
        // Only raises the upload progress. Nothing here clears it.
        _uiState.value = _uiState.value.copy(isShowUploadProgressLoading = true)
        // CreateScanDirectory is built with this view model and path, then invoked as a function
        // inside viewModelScope.
        viewModelScope.launch {
            CreateScanDirectory(this@DocumentRecognizedViewModel, path)()
        }
    }

    // The names that the activity, the screen and the helpers of this package use for the state, the effects and
    // the screen's callbacks.
    val uiState: MutableStateFlow<DocumentRecognizedModel> get() = _uiState

    /**
     * Exposes the mutable flow itself, so holders can emit effects directly, unlike through
     * effectFlow.
     */
    val effects: MutableSharedFlow<DocumentRecognizedEvent> get() = _effect

    /**
     * Applies transform to the current state and stores whatever it returns as the new state.
     */
    fun updateUiState(transform: DocumentRecognizedModel.() -> DocumentRecognizedModel) {
        _uiState.value = _uiState.value.transform()
    }

    fun handleEvent(event: DocumentRecognizedIntent) = handleIntent(event)

    fun onPageChanged(page: Int) = handleIntent(UpdatePageChange(page))

    /**
     * Deletes the current page first and hides the dialog afterwards, so the deletion runs while
     * the dialog flag is still set.
     */
    fun onPageDeleteDialogConfirmed() {
        handleIntent(OnPageDeleteDialogConfirm.INSTANCE)
        handleIntent(HidePageDeleteDialog())
    }

    fun onPageDeleteDialogDismissed() = handleIntent(HidePageDeleteDialog())

    fun reportError(message: String, e: Exception) = postError(message, e)

    /** A folder that could not be made ends the upload: the loaders close and the server's answer is shown. */
    fun handleErrorResult(result: BaseResult<*>) {
        // Both loaders are cleared before the result is posted.
        _uiState.value = _uiState.value.copy(isLoading = false, isShowUploadProgressLoading = false)
        postResult(result)
    }

    /**
     * Makes the document of the pages: their images become one PDF, which is then queued for upload
     * (PdfCreationWorker, then startRecognition and CreateScanDirectory). [text] is the pages' text as it reads now.
     */
    private suspend fun createDocument(text: String) {
        ServiceUtils.logTagFor(this)
        PdfCreationWorker(this).createPdf(viewModelScope)
    }
}
