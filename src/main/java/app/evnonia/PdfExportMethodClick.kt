/*
 * Click event that carries the chosen PDF export method. Its toString prints the
 * OnPdfExportMethodClick label.
 */
package app.evnonia

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.enums.PdfExportMethod

data class PdfExportMethodClick(
    val method: PdfExportMethod
) : AppUtils() {
    override fun toString(): String = "OnPdfExportMethodClick(method=$method)"
}
