package app.pdf.preview

/**
 * Asks the PDF preview page to close.
 */
object ClosePreviewEvent : PreviewEvent()
