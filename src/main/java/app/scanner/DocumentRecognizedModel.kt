/*
 * Holds the whole state of the recognized-document screen as one immutable value. It covers the
 * page list and current page, the visibility of each dialog and selector, undo and redo
 * availability with the per-page edit history, upload progress, and the font shared by all pages.
 * Every property is a val, so a changed state is a new instance, for example one made with the
 * generated copy().
 */
package app.scanner

import androidx.compose.ui.text.font.FontFamily
import com.cloud.sophon.android.android.models.views.PDFRecognizedOperationItem
import com.cloud.sophon.android.android.models.views.DocumentRecognizedViewItem
import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem
import com.cloud.sophon.android.android.models.views.TextEditHistory

/**
 * The no-argument constructor sets currentPage to 0 while showList is still empty, so readers such
 * as DocumentPageContent must not index showList until pages exist. It also leaves upload progress
 * at 0f and uses the default font. The documents property just returns showList, so both names
 * always give the same list.
 */
data class DocumentRecognizedModel(
    val isLoading: Boolean,
    val filePath: String,
    val showList: List<DocumentRecognizedViewItem>,
    val currentPage: Int,
    val isLanguageSelectorVisible: Boolean,
    val recognizerLanguageList: List<RecognizerLanguageItem>,
    val isCurrentPageIsAdd: Boolean,
    val scannerOperationList: List<PDFRecognizedOperationItem>,

    /** 当前显示的文件名称 */
    val fileName: String,

    /** 是否显示重命名提示框 */
    val isShowRenameFileDialog: Boolean,
    /** 重命名文本框的初始填充内容 */
    val renameFileDialogInitValue: String = "",

    /** 是否显示退出提示框 */
    val isExitDialogVisible: Boolean,

    /** 是否显示删除页面提示框 */
    val isPageDeleteDialogVisible: Boolean,

    /** 是否显示删除选项 */
    val isDeleteVisible: Boolean,

    /** 是否可以执行撤消操作 */
    val isCanUndo: Boolean,

    /** 是否可以执行重做操作 */
    val isCanRedo: Boolean,

    /** 识别文本的历史记录 */
    val recognizedTextHistory: Map<Int, TextEditHistory>,

    /** 是否显示上传的进度条弹窗 */
    val isShowUploadProgressLoading: Boolean,
    /** 上传的进度条的进度 */
    val uploadProgressLoadingProgress: Float = 0f,
    /** 所有页面共用的字体 */
    val currentFontFamily: FontFamily = FontFamily.Default
) {
    /** The empty screen that the view model starts from: no pages yet. */
    constructor() : this(
        isLoading = false, filePath = "", showList = emptyList(), currentPage = 0, isLanguageSelectorVisible = false,
        recognizerLanguageList = emptyList(), isCurrentPageIsAdd = false, scannerOperationList = emptyList(),
        fileName = "", isShowRenameFileDialog = false, isExitDialogVisible = false, isPageDeleteDialogVisible = false,
        isDeleteVisible = false, isCanUndo = false, isCanRedo = false, recognizedTextHistory = emptyMap(),
        isShowUploadProgressLoading = false
    )

    /** The screen's pager reads the pages under this name. */
    val documents: List<DocumentRecognizedViewItem> get() = showList
}
