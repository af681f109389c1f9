/*
 * Emits NavigateToSelectPDFActivity, carrying the given menu type, on the view model's events.
 */
package app.pdf

import com.cloud.sophon.android.android.models.enums.PDFMenuType

suspend fun EmitNavigateToSelectPdf(
    viewModel: PdfMenuViewModel,
    pDFMenuType: PDFMenuType
) {
    viewModel.events.emit(
      NavigateToSelectPDFActivity(pDFMenuType)
    )
}
