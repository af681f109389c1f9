package app.galtefen

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

/**
 * 目录分享列表 UI 状态模型。
 */
data class GalteFenListModel(
    val isLoading: Boolean,
    val title: String,
    val type: String,
    val errorType: ScreenErrorType,
    val mainDirectoryListType: MainDirectoryListType,
    val directoryStack: List<DirectoryStackViewItem>,
    val directoryItems: List<DirectoryListViewItem>,
    val isShowCreateDirectory: Boolean = true, //是否显示新建文件夹按钮。
    val currentDirectoryStack: DirectoryStackViewItem? = null, //当前目录的堆栈。
    val isSaveAndExtract: Boolean,
    val shareId: String,
    val isShareBtnEnable: Boolean,
    val fileName: String = "",
    val savePassword: String = ""
) {
    /** The empty screen: nothing loaded, LIST layout, share button off. */
    constructor() : this(
        false, "", "", ScreenErrorType.NONE, MainDirectoryListType.LIST, emptyList(), emptyList(),
        isSaveAndExtract = false, shareId = "", isShareBtnEnable = false
    )
}
