package app.ui.screens

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DecompressListViewItem

/**
 * 传输解压页面状态数据类
 * 包含页面加载状态、解压文件列表等信息
 */
data class TransferUnzipState(
    val isLoading: Boolean,
    val isDataInitEnd: Boolean,
    val errorType: ScreenErrorType,
    val isPauseAll: Boolean,
    val showList: List<DecompressListViewItem>,
    val page: Int,
    val pageSize: Int = 20,
    val isLoadingMore: Boolean,
    val isHaveMore: Boolean,
)
