package app.documentscanner

/**
 * What EditPdfViewModel asks DocumentScannerActivity to do; DocumentScannerEventHandler carries each one out.
 */
abstract class DocumentScannerIntent

/** Start the ML Kit document scanner; its pages are added to the document. */
object ScanEvent : DocumentScannerIntent()

/** Close the scanner screen. */
object UiEvent : DocumentScannerIntent()

/** The view model's events are DocumentScannerIntents. */
typealias ActionResult = DocumentScannerIntent

/** Leaving the screen closes it. */
typealias ExitEvent = UiEvent

/** The helpers of this package name the scanner's view model so. */
typealias DocumentScannerViewModel = EditPdfViewModel
