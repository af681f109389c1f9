/*
 * Immutable UI state for the PPT preview screen; the view model swaps in copies so each change
 * emits a new value.
 */
package preview.ppt

import com.cloud.sophon.android.android.models.enums.PreviewViewType

data class PreviewPPTChannelModel(
	val isLoading: Boolean = false,
	// 视图类型
	val previewViewType: PreviewViewType,
	// 是否显示标题栏和操作栏
	val isShowTitleMenu: Boolean,
   // 是否显示操作栏上的按钮
   val isControlVisible: Boolean,
	// 临时文件夹路径
	val localPDFPath: String,
	// 临时文件夹名称
	val currentFileDirName: String,
	val currentPPTTotal: Int = 0,
	// 当前pdf数据
	val currentPdfItem: Any? = null,
	// 保存的分体pdf数据
	val pdfFragFileList: List<Any?>,
)
