/*
 * Holds one immutable snapshot of home screen state: loading and paging, error and messages,
 * banner, directory and fixed search lists, transfer, animation, ad and mission flags, and an
 * optional channel entry.
 */
package app.home

import com.cloud.sophon.android.android.models.views.BannerItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.FixedSearchItem

import app.channel2.ChannelEntryBean
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Only errorMessage, successMessage, isEmpty and searchTakeNum (4) have defaults, so every other
 * field, even the nullable channelEntry, must be passed when it is built. Being a data class,
 * updates are made with copy().
 */
data class MainHomeModel (
    /** 加载状态 */
    val isLoading : Boolean,
    val errorMessage : String? = null,
    val successMessage : String? = null,
    /** 当前页码 */
    val pageIndex : Int,
    /** 每页数据量 */
    val pageSize : Int,
    val isEmpty : Boolean = false,
    val searchTakeNum : Int = 4,
    /** 错误类型 */
    val errorType : ScreenErrorType,
    /** 列表类型 */
    val mainDirectoryListType : MainDirectoryListType,
    /** 是否隐藏空间数据 */
    val isEyeHidden : Boolean,
    /** Banner数据列表 */
    val bannerList : List<BannerItem>,
    /** 目录条目列表 */
    val directoryItems : List<DirectoryListViewItem>,
    /** 固定搜索项列表 */
    val fixedSearchItemList : List<FixedSearchItem>,
    /** 是否正在上传 */
    val isUploading : Boolean,
    /** 是否正在下载 */
    val isDownloading : Boolean,
    val animState : Boolean,
    val isAdShow : Boolean,
    val showMission: Boolean,
    val channelEntry: ChannelEntryBean?
)
