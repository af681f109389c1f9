/*
 * Drives the document share screen. stateFlow holds the current item, the loading flag and the
 * chosen export method. screenEvents carries one-off navigation and toast events to the activity's
 * collector. onIntent maps each user intent to a state change, a background export or an emitted
 * event, and uses rename, share and toast behaviour from DirectoryViewModel.
 */
package app.evnonia

import androidx.lifecycle.viewModelScope
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import app.ui.compose.AppUtils
import app.directory3.DirectoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.log.logTagFor

/**
 * Share screen state for one document: state holds currentItem, and one-off events go out through
 * screenEvents.
 */
class EvnoNiaViewModel : DirectoryViewModel() {

    /**
     * Rename input changes only fileName on the current item. state and stateFlow are the same
     * flow, so the whole model is replaced with this one change.
     */
    override fun onInputChanged(value: String) {
        stateFlow.value = stateFlow.value.copy(
            currentItem = state.value.currentItem.copy(
                fileName = value
            )
        )
    }

    /**
     * The initial state is not loading. It uses an item converted from
     * DirectoryListViewItem.createTestItem(), an empty list, and SHARE_LINK as the export method.
     */
    val stateFlow = MutableStateFlow(
        EvnoNiaModel(
            isLoading = false, PreviewListItem.fromDirectoryListViewItem(
                DirectoryListViewItem.createTestItem()
            ), listOf(), PdfExportMethod.SHARE_LINK
        )
    )
    val state: StateFlow<EvnoNiaModel> = stateFlow

    /**
     * The flow is created with no replay and no buffer. emit suspends until every current
     * collector has taken the event, and an event emitted while no collector is active is lost.
     */
    val screenEvents = MutableSharedFlow<ScreenIntent>()
    val sharedEvents = screenEvents.asSharedFlow()

    fun onIntent(intent: AppUtils) {

        when (intent) {
            is PdfExportMethodClick -> {
                when (intent.method) {
                    PdfExportMethod.DOWNLOAD -> {
                        // DOWNLOAD needs the file on disk. If the file is missing, only logTagFor
                        // is called and the state is left unchanged.
                        if (!state.value.currentItem.isLocalFileExists()) {
                            // Nothing to export when the local file is missing
                            logTagFor(this)
                        } else {
                            // Loading is set before the export task starts, so it is already true
                            // while the task runs. viewModelScope cancels the task when the view
                            // model is cleared.
                            stateFlow.value = stateFlow.value.copy(isLoading = true)
                            viewModelScope.launch {
                                DownloadExportTask(this@EvnoNiaViewModel)()
                            }
                        }
                    }

                    else -> {
                        // Other methods are stored first, so the state already names the method
                        // when sharePreviewListItem runs.
                        stateFlow.value = stateFlow.value.copy(
                            currentPdfExportMethod = intent.method
                        )
                        showPreviewInOtherView(
                            state.value.currentItem, intent.method
                        )
                    }
                }
            }

            DismissRenameAction -> {
                // Emits IdleEvent, which the handler turns into ActivityStack3.dismiss(). It runs
                // in a new Main-dispatcher scope rather than in viewModelScope.
                CoroutineScope(Dispatchers.Main).launch {
                    screenEvents.emit(IdleEvent)
                }
            }

            CancelRenameAction -> {
                // The three preview intents differ only in pdfMenuType. This one uses EDIT_PDF,
                // WelmeLiaIntent uses E_SIGN_PDF, and RenameRequestAction uses the default. Index
                // 0 points at the single current item.
                launchPreviewIntent(
                    PreviewListIntentItem(
                        0,
                        fileExtensionType = FileExtensionType.PDF,
                        previewList = listOf(state.value.currentItem),
                        pdfMenuType = PDFMenuType.EDIT_PDF
                    )
                )
            }

            WelmeLiaIntent -> {
                launchPreviewIntent(
                    PreviewListIntentItem(
                        0,
                        fileExtensionType = FileExtensionType.PDF,
                        previewList = listOf(state.value.currentItem),
                        pdfMenuType = PDFMenuType.E_SIGN_PDF
                    )
                )
            }

            is ClickRenameAction -> {
                val item = state.value.currentItem
                // The intent does nothing for items that come from a share.
                if (item.isFromShare()) return
                // The current item becomes the only selection before showRenameDialog is called.
                uiState.value = uiState.value.copy(
                    selectDirectoryItems = listOf(item.toDirectoryListViewItem())
                )
                prepareRename()
            }

            RenameRequestAction -> {
                launchPreviewIntent(
                    PreviewListIntentItem(
                        0,
                        fileExtensionType = FileExtensionType.PDF,
                        previewList = listOf(state.value.currentItem)
                    )
                )
            }
        }
    }

    fun launchPreviewIntent(item: PreviewListIntentItem) {
        CoroutineScope(Dispatchers.Main).launch {
            PreviewIntentEmitter(
                viewModel = this@EvnoNiaViewModel,
                item = item
            )()
        }
    }

    /**
     * Share results are not shown to the user; only logTagFor is called.
     */
    override fun onShareResult(item: ShareOperationItem, message: String) {
        logTagFor(this)
    }

    /** The overlay's state under the name that the rename uses. */
    val uiState get() = operationState

    fun prepareRename() = showRenameDialog()

    fun showPreviewInOtherView(item: PreviewListItem, method: PdfExportMethod) = sharePreviewListItem(item, method)

    fun postValue(resId: Int) = showToast(resId)
}
