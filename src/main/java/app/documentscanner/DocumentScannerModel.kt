/*
 * Holds the whole state of the document scanner screen as one immutable snapshot. It covers the
 * pages and current page, the loading and upload progress flags, dialog visibility, undo and redo
 * availability, the source type and the ad state. The no-argument constructor gives the starting
 * state, and scannerList exposes the same pages under a second name.
 */
package app.documentscanner

import com.cloud.sophon.android.android.models.enums.DocumentScannerFromType
import com.cloud.sophon.android.android.models.enums.PdfToImageType
import com.cloud.sophon.android.android.models.views.DocumentScannerViewItem
import com.cloud.sophon.android.android.models.views.ImageEditHistory
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem

/**
 * A new state comes from copy with changed fields, but copy is shallow, so every copy shares one
 * recognizedTextHistory map instance and changes made to it reach all of them. In the empty start
 * state currentPage is 0 while showList is empty, so page 0 cannot be looked up until pages are
 * added. renameFileDialogInitValue, uploadProgressLoadingProgress and openAdId fall back to empty
 * or zero when not given.
 */
data class DocumentScannerModel(
    val isLoading: Boolean,
    val isOCRLoading: Boolean,
    val filePath: String,
    val showList: List<DocumentScannerViewItem>,
    val currentPage: Int,
    val isCurrentPageIsAdd: Boolean,
    val scannerOperationList: List<PDFScannerOperationItem>,
    val fileName: String,
    val isShowRenameFileDialog: Boolean,
    val renameFileDialogInitValue: String = "",
    val isExitDialogVisible: Boolean,
    val isPageDeleteDialogVisible: Boolean,
    val isDeleteVisible: Boolean,
    val isCanUndo: Boolean,
    val isCanRedo: Boolean,
    val recognizedTextHistory: MutableMap<Int, ImageEditHistory>,
    val fromType: DocumentScannerFromType,
    val pdfToImageType: PdfToImageType,
    val isShowUploadProgressLoading: Boolean,
    val uploadProgressLoadingProgress: Float = 0f,
    val isAdShow: Boolean,
    /** The id of the online interstitial that the ad manager last reported showing. */
    val openAdId: String = ""
) {
    /** The empty screen that the view model starts from: no pages yet. */
    constructor() : this(
        isLoading = false, isOCRLoading = false, filePath = "", showList = emptyList(), currentPage = 0,
        isCurrentPageIsAdd = false, scannerOperationList = emptyList(), fileName = "", isShowRenameFileDialog = false,
        isExitDialogVisible = false, isPageDeleteDialogVisible = false, isDeleteVisible = false, isCanUndo = false,
        isCanRedo = false, recognizedTextHistory = mutableMapOf(), fromType = DocumentScannerFromType.FROM_SCANNER,
        pdfToImageType = PdfToImageType.PAGE_IMAGE, isShowUploadProgressLoading = false, isAdShow = false
    )

    /** The screen's pager reads the pages under this name. */
    val scannerList: List<DocumentScannerViewItem> get() = showList
}
