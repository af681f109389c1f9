/*
 * Holds the whole edit screen state as one immutable value, and every change is made by copying
 * it. The two helpers each replace a single map entry keyed by slot index. The defaults describe
 * an empty screen with the overlay menu shown and SIGN as the active overlay type.
 */
package app.editpdf

import android.graphics.Bitmap
import com.cloud.sophon.android.android.models.enums.OverlayType
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType
import com.cloud.sophon.android.android.models.views.OverlayBean
import com.cloud.sophon.android.android.models.views.OverlayStatusItem
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem
import com.cloud.sophon.android.android.models.views.PDFStateItem
import com.cloud.sophon.android.models.dto.entity.PdfSignaturesItemDto

/**
 * The update helpers rely on map plus replacing an existing key: updating slot 2 in {2=a, 3=b}
 * yields {2=new, 3=b}. The receiver stays unchanged, so callers must keep the returned copy.
 */
data class EditPDFModel(
    val isLoading: Boolean = false,
    val isShowSelectAddESignDialog: Boolean = false,
    val isShowOverlayMenu: Boolean = true,
    val isShowEditOperationView: Boolean = false,
    val editOperationList: List<PDFScannerOperationItem> = listOf(),
    val localFilePath: String = "",
    val currentPdfPath: String = "",
    val currentOverlayItem: OverlayBean? = null,
    val currentOverlayItems: List<OverlayBean> = listOf(),
    val currentPdfIndex: Int = 0,
    val currentOverlayType: OverlayType = OverlayType.SIGN,
    val currentFileName: String = "",
    val pdfFragFilePaths: List<String> = listOf(),
    val eSignPaths: List<PdfSignaturesItemDto> = listOf(),
    val sealPaths: List<PdfSignaturesItemDto> = listOf(),
    val overlayBitmapStatusMap: Map<Int, OverlayStatusItem> = mapOf(),
    val overlayBitmapStatusMap2: Map<String, OverlayStatusItem> = mapOf(),
    val pdfBitmapMap: Map<Int, PDFStateItem> = mapOf(),
    val imageBitmap: Bitmap? = null,
    val isSaveToNewPath: Boolean = false,
    val composedBitmap: Bitmap? = null,
) {
    /** The placement of the overlay in slot [index]. */
    fun updateOverlayBitmapStatus(index: Int, item: OverlayStatusItem) =
        copy(overlayBitmapStatusMap = overlayBitmapStatusMap + (index to item))

    /** The laid-out size of the page image in slot [index]. */
    fun updatePdfBitmapStatus(index: Int, item: PDFStateItem) =
        copy(pdfBitmapMap = pdfBitmapMap + (index to item))
}
