/*
 * Holds one immutable snapshot of the PDF preview screen's UI state: which layer to show, loading
 * progress, the rendered page list, thumbnail data, and overlay and signature bitmaps. The screen
 * builds its pager and decoded pages from pdfFragFileList. It shows loadingPDFProgress against
 * currentPDFTotal while loading.
 */
package app.pdf.preview

import android.graphics.Bitmap
import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.intent.PreviewOverlayItem
import com.cloud.sophon.android.android.models.views.FragPdfItem

/**
 * Only filePreviewUrl, totalPageCount and isLoadFailed have defaults, so every other field must be
 * supplied whenever a new state is built.
 */
data class PreviewPDFModel(
    val isLoading: Boolean,
    val previewViewType: PreviewViewType,
    val isShowTitleMenu: Boolean,
    val isControlVisible: Boolean,
    val overlayIndex: Int,
    val currentIndex: Int,
    val currentFileDirName: String,
    val currentItem: PreviewListItem?,
    val previewList: List<PreviewListItem>?,

    val currentPdfIndex: Int, // 当前的 pdf index
    val loadingPDFProgress: Int, // pdf 加载的进度百分比
    val currentPDFTotal: Int, // pdf 页数的数量
    val currentPdfItem: FragPdfItem?, // 当前缩量图显示的数据项

    val pdfFragFileList: List<FragPdfItem>, //  frag 展示列表
    val localPDFPath: String?,
    val filePreviewUrl: String? = null,
    val totalPageCount: Int = 0,
    val pDfItems: List<FragPdfItem>, // 缩量图列表的数据
    val overlayBitmapMap: Map<Int, PreviewOverlayItem>,
    val overlayBitmapListMap: Map<Int, List<Bitmap?>>,
    val eSignItems: List<Bitmap>,
    val isLoadFailed: Boolean = false,
)
