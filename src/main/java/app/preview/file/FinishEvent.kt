package app.preview.file

/**
 * Asks the file preview page to close.
 */
object FinishEvent
