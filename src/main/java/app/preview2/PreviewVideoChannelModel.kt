package app.preview2

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import com.cloud.sophon.android.android.models.enums.PlayerState

/**
 * All properties are val, so state changes go through copy(). horizontalDraggedPosition and the
 * counters with defaults sit among required parameters, so a caller can leave them out only by
 * naming the other arguments. The defaults are retryCount 0, maxRetryCount 2 and retryDelayMs
 * 2000.
 */
data class PreviewVideoChannelModel(
    val currentPosition: Long,
    val totalDuration: Long,
    val playerState: PlayerState,
    val playerErrorMessage: String,
    val isShowWifiTip: Boolean,
    val isFullScreen: Boolean,
    val isControlVisible: Boolean,
    val isDragging: Boolean,
    val draggedPosition: Long,
    val draggedStartPosition: Long,
    val bufferedPosition: Long,
    val isLocalFile: Boolean,
    val isScreenLock: Boolean,
    val isHorizontalDragging: Boolean,
    val horizontalDraggedPosition: Float = 0.0f,
    val horizontalDraggedStartPosition: Float,
    val screenWidth: Float,
    val screenHeight: Float,
    val isSpeedVisible: Boolean,
    val currentSpeed: PlaybackSpeed,
    val isSpeedLongPressTipsVisible: Boolean,
    val isSpeedClickTipsVisible: Boolean,
    val isPreparing: Boolean,
    val isReverseLandscape: Boolean,
    val isShowShareButton: Boolean,
    val isAdShow: Boolean,
    val maxDailyShow: Int = 10,
    val lastShowTime: Long = 0L,
    val lastShowDate: String,
    val intervalMinutes: Long,
    val retryCount: Int = 0,
    val maxRetryCount: Int = 2,
    val retryDelayMs: Long = 2000L,
    val isPreviewVideoEnd: Boolean,
    val isShareVideo: Boolean,
    val shareId: String,
    val currentPage: Int,
    val preloadedPages: Set<*>,
    val isPreloadingEnabled: Boolean,
    val preloadBufferSeconds: Int
)
