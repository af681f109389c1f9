package app.pdf.preview

/**
 * Base of the one-shot events that PdfPreviewViewModel sends to its page.
 */
abstract class PreviewEvent
