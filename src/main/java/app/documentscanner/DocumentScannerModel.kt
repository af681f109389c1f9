package app.documentscanner

import com.cloud.sophon.android.android.models.enums.DocumentScannerFromType
import com.cloud.sophon.android.android.models.enums.PdfToImageType
import com.cloud.sophon.android.android.models.views.DocumentScannerViewItem

/**
 * Immutable screen state, changed by copying. currentPage is the pager index to show, and showList
 * holds one entry per pager page, including ADD entries.
 */
data class DocumentScannerModel(
    val isLoading: Boolean,
    val isOCRLoading: Boolean,
    val filePath: String,
    val showList: List<DocumentScannerViewItem>,
    val currentPage: Int,
    val isCurrentPageIsAdd: Boolean,
    val scannerOperationList: List<Any>,
    val fileName: String,
    val isShowRenameFileDialog: Boolean,
    val renameFileDialogInitValue: String = "",
    val isExitDialogVisible: Boolean,
    val isPageDeleteDialogVisible: Boolean,
    val isDeleteVisible: Boolean,
    val isCanUndo: Boolean,
    val isCanRedo: Boolean,
    val recognizedTextHistory: Map<Int, String>,
    val fromType: DocumentScannerFromType,
    val pdfToImageType: PdfToImageType,
    val isShowUploadProgressLoading: Boolean,
    val uploadProgressLoadingProgress: Float = 0f,
    val isAdShow: Boolean
)
