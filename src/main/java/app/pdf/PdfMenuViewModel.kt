/*
 * Runs a PDF tools menu. processAction sets or clears the ad flag in the UI state, or asks for the
 * offer screen. onIntent routes menu taps by login state into analytics logs, messages and one-off
 * events. UI state lives in a StateFlow that is replaced by copy. Navigation requests go through a
 * shared flow, and each emit runs in its own main-thread coroutine.
 */
package app.pdf

import app.directory3.DirectoryViewModel
import app.nav.base.CommonUtils
import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import pdf.IgnoredEvent
import pdf.LoginRequiredEvent
import pdf.OpenFileSelectorEvent
import pdf.OpenUserGuideEvent
import pdf.ScanDocumentEvent

class PdfMenuViewModel : DirectoryViewModel() {
  private val uiState: MutableStateFlow<MainPdfModel> =
      MutableStateFlow(MainPdfModel())
  /**
   * Exposes the same MutableStateFlow object, so collectors see every copy written by
   * processAction.
   */
  val state = uiState

  /**
   * Event flow for one-off events sent from the ViewModel to the UI.
   */
  val events = MutableSharedFlow<Any>()

  /**
   * events has no replay or buffer, so emit waits for every current collector, and an event sent
   * while nothing collects is lost.
   */
  val eventFlow = events.asSharedFlow()

  override fun onCleared() {
  }

  /**
   * The tab is shown or gone (its ad with it), or the limited-time offer's countdown badge was
   * tapped: that opens the offer (OldUserGuideActivity), whose countdown the badge shows.
   */
  fun processAction(action: PdfMenuAction) {
    when (action) {
      // copy keeps every other field of the state, such as isLogin, unchanged.
      PdfMenuAction.AdShowEvent -> uiState.value = uiState.value.copy(isAdShow = true)
      PdfMenuAction.AdHideEvent -> uiState.value = uiState.value.copy(isAdShow = false)
      // Launching the emit in a coroutine lets processAction return without suspending.
      PdfMenuAction.FreePdfActivity -> CoroutineScope(Dispatchers.Main).launch {
        events.emit(OpenUserGuideEvent)
      }
    }
  }

  fun sendPdfAction(action: PdfMenuAction) = processAction(action)

  /**
   * The chosen menu travels inside the event, so the receiver knows which tool to open.
   */
  fun openPdfTool(menu: PDFMenuType) {
    CoroutineScope(Dispatchers.Main).launch {
      events.emit(NavigateToSelectPDFActivity(menu))
    }
  }

  fun onIntent(intent: CommonUtils) {
    // Reads the state once, and this local shadows the field, so isLogin below is its value at
    // call time.
    val uiState = this.uiState.value
    when (intent) {
      is NavigateToPdfMenu -> {
        // When isLogin is false, every menu type leads only to LoginRequiredEvent.
        if (uiState.isLogin) {
          when (intent.menu) {
            // Shows a message but emits nothing, unlike WORD_TO_PDF, which also sends
            // IgnoredEvent.
            PDFMenuType.PPT_TO_PDF -> showMessage(R.string.coming_soon)
            PDFMenuType.WORD_TO_PDF -> {
              showMessage(R.string.coming_soon)
              CoroutineScope(Dispatchers.Main).launch {
                events.emit(IgnoredEvent)
              }
            }

            PDFMenuType.IMG_TO_PDF -> {
              AnalyticsTracker.logEvent(
                  "click_img_pdf_icon",
                  mapOf(
                      "content" to ""
                  )
              )
              CoroutineScope(Dispatchers.Main).launch {
                events.emit(OpenFileSelectorEvent)
              }
            }

            PDFMenuType.DOCUMENT_SCANNER -> {
              AnalyticsTracker.logEvent(
                  "click_document_scanner_icon",
                  mapOf(
                      "content" to ""
                  )
              )
              CoroutineScope(Dispatchers.Main).launch {
                events.emit(ScanDocumentEvent)
              }
            }

            PDFMenuType.PDF_TO_IMAGE -> {
              AnalyticsTracker.logEvent(
                  "click_pdf_image_icon",
                  mapOf(
                      "content" to ""
                  )
              )
              openPdfTool(intent.menu)
            }

            PDFMenuType.EDIT_PDF -> {
              AnalyticsTracker.logEvent(
                  "click_edit_pdf_icon",
                  mapOf(
                      "content" to ""
                  )
              )
              openPdfTool(intent.menu)
            }

            PDFMenuType.E_SIGN_PDF -> {
              AnalyticsTracker.logEvent(
                  "click_eSign",
                  mapOf(
                      "content" to ""
                  )
              )
              openPdfTool(intent.menu)
            }

            // Opens the tool without logging an analytics event, unlike the three tool entries
            // above it.
            PDFMenuType.DELETE_PDF_PAGES -> {
              openPdfTool(intent.menu)
            }
          }
        } else {
          CoroutineScope(Dispatchers.Main).launch {
            events.emit(LoginRequiredEvent)
          }
        }
      }

      // Sent without any login check.
      ActionResetFileId -> {
        CoroutineScope(Dispatchers.Main).launch {
          events.emit(ResetFileIdEvent)
        }
      }
    }
  }
}
