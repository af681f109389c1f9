/*
 * Holds the screen state in one StateFlow and turns intents from the UI into state changes and
 * one-shot navigation events. A child-item click stores the item stamped with the current menu
 * type. It then either navigates at once or, for PDF to image, opens the type dialog. Picking a
 * type in that dialog closes it and navigates with the stored item copied with the chosen type.
 * Navigation events go out through effects for the UI to collect.
 */
package app.lorbera.coroutines

import analytics.AnalyticsTracker
import app.util2.CommonUtils
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.enums.LorbeRaPageType
import com.cloud.sophon.android.android.models.enums.PdfToImageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.setMapEntry

class LorbeRaViewModel : MessageViewModel() {
    /**
     * Starts on the Remote page with EDIT_PDF as the click menu type, no stored item and the
     * dialog closed.
     */
    private val _uiState = MutableStateFlow<LorbeRaModel>(
        LorbeRaModel(
            initPage = LorbeRaPageType.Remote,
            availablePages = emptyList(),
            previewListIntentItem = null,
            clickMenuType = PDFMenuType.EDIT_PDF,
            isPdfToImageTypeSelectDialog = false,
            pdfToImageTypeSelectDialogDataList = emptyList(),
        )
    )
    val uiState: MutableStateFlow<LorbeRaModel> = _uiState

    // 用于通知UI侧执行一次性操作
    private val _intentEvents = MutableSharedFlow<Any>()
    /**
     * The flow has no replay or buffer, so an event emitted while nothing collects effects is
     * dropped.
     */
    val effects: SharedFlow<Any> = _intentEvents.asSharedFlow()

    /**
     * Fills the dialog with its two choices and makes Remote the only available page, which keeps
     * the tab row hidden.
     */
    init {
        _uiState.value = _uiState.value.copy(
            pdfToImageTypeSelectDialogDataList = listOf(
                PdfToImageType.LONG_IMAGE,
                PdfToImageType.PAGE_IMAGE
            )
        )
        _uiState.value = _uiState.value.copy(
            availablePages = mutableListOf(LorbeRaPageType.Remote),
        )
    }

    fun onIntent(intent: CommonUtils) {
        when (intent) {
            is SetPdfToImageDialogIntent -> _uiState.value =
                _uiState.value.copy(isPdfToImageTypeSelectDialog = intent.show)

            is OnPdfToImageTypeSelectDialogItemClick -> {
                onIntent(SetPdfToImageDialogIntent(false))
                // Without a stored item, nothing is emitted or tracked.
                _uiState.value.previewListIntentItem?.copy(
                    pdfToImageType = intent.type
                )?.run {
                    // onIntent is not suspending, so each emit runs in a new coroutine on the main
                    // dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        _intentEvents.emit(NavigateToPreviewEvent(this@run))
                    }
                    setMapEntry(
                        "content",
                        "", AnalyticsTracker,
                        "click_pdf_list__file"
                    )

                }


            }

            is CheckChildItemClick -> {
                // The item is stored so that a later dialog choice can copy it. For example, with
                // the default EDIT_PDF it navigates at once, while with PDF_TO_IMAGE it waits for
                // the dialog.
                val item = intent.item.copy(pdfOperationType = _uiState.value.clickMenuType)
                _uiState.value = _uiState.value.copy(previewListIntentItem = item)

                if (_uiState.value.clickMenuType == PDFMenuType.PDF_TO_IMAGE) {
                    onIntent(SetPdfToImageDialogIntent(true))
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        _intentEvents.emit(NavigateToPreviewEvent(item))
                    }
                }
            }
        }
    }

    /** The state under the names that LorbeRaActivity and its collectors use. */
    val mutableState: MutableStateFlow<LorbeRaModel> get() = _uiState
    /**
     * Both this and mutableState return _uiState, the same flow as uiState, so a write through any
     * of them is seen by all.
     */
    val state: MutableStateFlow<LorbeRaModel> get() = _uiState
}
