/*
 * Immutable screen state held by the view model. It holds the pages to show, the stored item and
 * menu type that decide where a child click leads, and whether the PDF-to-image type dialog is
 * open along with its choices.
 */
package app.lorbera.coroutines

import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.enums.LorbeRaPageType
import com.cloud.sophon.android.android.models.enums.PdfToImageType
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class LorbeRaModel(
    val isLoading: Boolean = false,
    val initPage: LorbeRaPageType,
    val availablePages: List<LorbeRaPageType>,
    val previewListIntentItem: PreviewListIntentItem?,
    val clickMenuType: PDFMenuType,
    val isPdfToImageTypeSelectDialog: Boolean,
    val pdfToImageTypeSelectDialogDataList: List<PdfToImageType>
)
