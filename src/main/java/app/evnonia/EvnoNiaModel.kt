/*
 * Immutable screen state: a loading flag, the item being exported, the export methods offered and
 * the one currently selected.
 */
package app.evnonia

import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.intent.PreviewListItem

data class EvnoNiaModel(
    val isLoading: Boolean,
    val currentItem: PreviewListItem,
    val pdfExportMethods: List<PdfExportMethod>,
    val currentPdfExportMethod: PdfExportMethod
) {
    /**
     * Hand-written text replaces the data class's generated toString.
     */
    override fun toString(): String {
        return "EvnoNiaModel(isLoading=$isLoading, username=, currentItem=$currentItem, pdfExportMethods=$pdfExportMethods, currentPdfExportMethod=$currentPdfExportMethod)"
    }
}
