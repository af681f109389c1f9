/*
 * Holds the main screen's UI state as one immutable value; as a data class it is changed by copy,
 * and equality over all fields decides whether two states differ.
 */
package app.main

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.MainScreenType
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import com.cloud.sophon.android.android.models.views.VersionInfoViewItem

/**
 * Only isLoading and currentInputValue have defaults, so every other field must be given; shareId,
 * sharePwd and channelInfo are the only nullable fields.
 */
data class MainActivityModel(
    val isShowMain: Boolean,
    val isLoading: Boolean = false,
    val isShowAdd: Boolean,
    @JvmField val currentScreen: MainScreenType,
    val currentInputValue: String = "",
    val shareId: String?,
    val sharePwd: String?,
    val debugConfigItem: DebugConfigItem,
    val wifiName: String,
    val versionInfoViewItem: VersionInfoViewItem,
    val isShowVersionUpdateDialog: Boolean,
    val directoryList: ArrayList<*>,
    val isShowShareEnjoyDialog: Boolean,
    val isShowSuccessDialog: Boolean,
    val isJoinChannelDialog: Boolean,
    val channelId: String,
    val channelInfo: ChannelListViewItem?,
    val channelFileList: List<*>,
    val isH5: Boolean,
)
