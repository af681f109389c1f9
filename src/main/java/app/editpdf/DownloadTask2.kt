package app.editpdf

/**
 * The scanner part of the editor starts (emitScannerInitCoroutine).
 */
object DownloadTask2 : EditPDFEvent()
