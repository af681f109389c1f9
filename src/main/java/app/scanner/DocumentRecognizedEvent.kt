package app.scanner

/**
 * What DocumentRecognizedViewModel asks DocumentRecognizedActivity to do, once; HandleScanEvent carries it out.
 */
abstract class DocumentRecognizedEvent

/** Start the ML Kit document scanner; its pages are added to the document. */
object ScanStartEvent : DocumentRecognizedEvent()

/** Close the screen. */
object ScanStopEvent : DocumentRecognizedEvent()
