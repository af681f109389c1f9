/*
 * Holds the whole state of the video preview screen as one immutable value: the paged list and its
 * episodes, playback progress and player status, gesture and drag positions, overlay visibility,
 * speed, ad display limits and preload bookkeeping. Since every field is a val, each change means
 * a new instance.
 */
package app.preview

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import com.cloud.sophon.android.android.models.enums.PlayerState
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * Most fields have no default and must be passed. Only seven have one: isLoading false,
 * horizontalDraggedPosition 0f, maxDailyShow 10, lastShowTime 0L, retryCount 0, maxRetryCount 2
 * and retryDelayMs 2000L. intervalMinutes counts minutes, while retryDelayMs counts milliseconds.
 * Because preloadedPages is a Set, a page index appears in it at most once.
 */
data class PreviewVideoModel(
    val isLoading: Boolean = false,
    val initIndex: Int,
    //当前视频item
    val currentItem: PreviewListItem?,
    //预览列表
    val previewList: List<PreviewListItem>,
    //选集列表
    val episodeList: List<PreviewListItem>,
    //当前播放位置
    val currentPosition: Long,
    //视频总时长
    val totalDuration: Long,
    //播放器状态
    val playerState: PlayerState,
    //播放的error信息
    val playerErrorMessage: String,
    //是否展示wifi提示
    val isShowWifiTip: Boolean,
    //是否全屏
    val isFullScreen: Boolean,
    //播放器控制UI是否显示
    val isControlVisible: Boolean,
    //是否正在进行拖动进度条
    val isDragging: Boolean,
    //拖动位置
    val draggedPosition: Long,
    val draggedStartPosition: Long,
    //缓冲位置
    val bufferedPosition: Long,
    //是否为本地视频
    val isLocalFile: Boolean,
    //是否锁屏
    val isScreenLock: Boolean,
    //是否展示选集的UI
    val isEpisodeVisible: Boolean,
    //是否正在进行滑动改变播放进度
    val isHorizontalDragging: Boolean,
    val horizontalDraggedPosition: Float = 0f,
    val horizontalDraggedStartPosition: Float,
    val screenWidth: Float,
    val screenHeight: Float,
    //是否展示倍速UI
    val isSpeedVisible: Boolean,
    //当前播放倍速
    val currentSpeed: PlaybackSpeed,
    val isSpeedLongPressTipsVisible: Boolean,
    val isSpeedClickTipsVisible: Boolean,
    val isPreparing: Boolean,
    val isReverseLandscape: Boolean,
    //是否展示分享按钮
    val isShowShareButton: Boolean,
    //是否可以展示广告
    val isAdShow: Boolean,
    val maxDailyShow: Int = 10,
    val lastShowTime: Long = 0L,
    //上次展示广告的日期
    val lastShowDate: String,
    //间隔时间（分钟）
    val intervalMinutes: Long,
    val retryCount: Int = 0,
    val maxRetryCount: Int = 2,
    val retryDelayMs: Long = 2000L,
    val isPreviewVideoEnd: Boolean,
    val isShareVideo: Boolean,
    val shareId: String,
    val currentPage: Int,

    // 预加载相关字段
    val preloadedPages: Set<Int>,             // 已预加载的页面
    val isPreloadingEnabled: Boolean,
    val preloadBufferSeconds: Int
)
