package app.pdf.preview

/**
 * Base of the intents that the PDF preview page sends to PdfPreviewViewModel.handleIntent (the
 * page's files name it MiscUtils; app.network.MiscUtils is another class).
 */
abstract class MiscUtils
