/*
 * A PdfUiEvent carrying the PDFMenuType; EmitNavigateToSelectPdf emits it.
 */
package app.pdf

import app.transfer.PdfUiEvent
import com.cloud.sophon.android.android.models.enums.PDFMenuType

data class NavigateToSelectPDFActivity(
    val menu: PDFMenuType
): PdfUiEvent()
