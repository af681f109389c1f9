package app.galtefen

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * 目录分享列表 UI 状态模型。
 */
data class GalteFenListModel(
    val isLoading: Boolean,
    val title: String,
    val type: String,
    val errorType: ScreenErrorType,
    val mainDirectoryListType: MainDirectoryListType,
    val directoryStack: List<GalteFenTreeModel>,
    val directoryItems: List<GalteFenTreeModel>,
    val isShowCreateDirectory: Boolean = true, //是否显示新建文件夹按钮。
    val currentDirectoryStack: GalteFenTreeModel? = null, //当前目录的堆栈。
    val isSaveAndExtract: Boolean,
    val shareId: String,
    val isShareBtnEnable: Boolean
)
