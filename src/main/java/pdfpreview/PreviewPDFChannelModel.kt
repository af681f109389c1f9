/*
 * An immutable snapshot of the PDF preview state. It holds the loading and progress values, the
 * view and overlay settings, the current directory and item, and the fragment list. Because it is
 * a data class, changes are made with copy, and equality compares every constructor field.
 */
package pdfpreview

import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.android.models.views.FragPdfItem

/**
 * pDfItems, overlayBitmapMap, overlayBitmapListMap and eSignItems use star projections, so their
 * element types are not fixed here and readers must cast their values.
 */
data class PreviewPDFChannelModel(
    val isLoading: Boolean,
    val previewViewType: PreviewViewType,
    val isShowTitleMenu: Boolean,
    val isControlVisible: Boolean,
    val overlayIndex: Int,
    val currentFileDirName: String,
    val currentPDFIndex: Int,
    val loadingPDFProgress: Int,
    val currentPDFTotal: Int,
    val currentPdfItem: FragPdfItem?,
    val pdfFragFileList: List<FragPdfItem>,
    val localPDFPath: String?,
    val pDfItems: List<*>,
    val overlayBitmapMap: Map<*, *>,
    val overlayBitmapListMap: Map<*, *>,
    val eSignItems: List<*>) {

    /**
     * Lists the fields in constructor order so that a log line shows the whole state.
     */
    override fun toString(): String {
        return buildString {
            append("PreviewPDFChannelModel(")
            append("isLoading=").append(isLoading)
            append(", previewViewType=").append(previewViewType)
            append(", isShowTitleMenu=").append(isShowTitleMenu)
            append(", isControlVisible=").append(isControlVisible)
            append(", overlayIndex=").append(overlayIndex)
            append(", currentFileDirName=").append(currentFileDirName)
            append(", currentPDFIndex=").append(currentPDFIndex)
            append(", loadingPDFProgress=").append(loadingPDFProgress)
            append(", currentPDFTotal=").append(currentPDFTotal)
            append(", currentPdfItem=").append(currentPdfItem)
            append(", pdfFragFileList=").append(pdfFragFileList)
            append(", localPDFPath=").append(localPDFPath)
            // filePreviewUrl and totalPageCount are not properties of this class, and the output
            // always prints the constants null and 0 for them.
            append(", filePreviewUrl=").append("null")
            append(", totalPageCount=").append(0)
            append(", pDfItems=").append(pDfItems)
            // Maps and lists print through their own toString, so large overlay maps make this
            // string long.
            append(", overlayBitmapMap=").append(overlayBitmapMap)
            append(", overlayBitmapListMap=").append(overlayBitmapListMap)
            append(", eSignItems=").append(eSignItems)
            append(")")
        }
    }
}
