package pdf

import app.transfer.PdfUiEvent

// The one-shot events of the PDF tools tab (PdfMenuViewModel.eventFlow), which MainActivity
// handles in MainEventHandler2.

/** A tool was picked while signed out: the sign-in page opens. */
object LoginRequiredEvent : PdfUiEvent()

/** Nothing to do. */
object IgnoredEvent : PdfUiEvent()

/** Scan to PDF: the document scanner starts. */
object ScanDocumentEvent : PdfUiEvent()

/** Images to PDF: the system picker opens for the images. */
object OpenFileSelectorEvent : PdfUiEvent()

/** A tool that is not there yet. */
object ComingSoonEvent : PdfUiEvent()

/** The PDF offer: the subscription dialog for PDF scanning opens. */
object ScanPdfSubscriptionEvent : PdfUiEvent()

/** The limited-time offer (OldUserGuideActivity) opens. */
object OpenUserGuideEvent : PdfUiEvent()
