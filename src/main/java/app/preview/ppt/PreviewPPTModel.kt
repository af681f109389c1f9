/*
 * Carries the whole PPT preview screen state in one data class, which the view model replaces
 * through copy so observers get a new value each time; the fields without defaults must be passed
 * at construction.
 */
package app.preview.ppt

import android.graphics.Bitmap
import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.android.models.intent.PreviewListItem

data class PreviewPPTModel(
    var isLoading: Boolean = false,
    var previewViewType: PreviewViewType,
    var isShowTitleMenu: Boolean,
    var isControlVisible: Boolean, // 是否显示Control
    var currentItem: PreviewListItem?,
    var localPDFPath : String,
    var currentIndex : Int,
    var currentFileDirName : String,  //当前预览展示的文件夹名称
    var previewList : List<PreviewListItem>,
    var currentPPTTotal : Int = 0,
    var currentPdfItem : Bitmap? = null,
    var pdfFragFileList : List<Bitmap> //生成的PDF文件列表
)
