/*
 * Holds the preview video screen's whole UI state as one immutable value: playback progress, drag
 * and gesture state, speed, orientation, lock, ad display limits, retry settings, sharing and
 * preloading. As a data class it gets copy, equals and hashCode over every primary-constructor
 * field. The no-argument constructor supplies each parameter that lacks a default. Read-only
 * aliases expose some fields under other names.
 */
package app.preview2

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import com.cloud.sophon.android.android.models.enums.PlayerState

/**
 * Defaults such as maxRetryCount 2, retryDelayMs 2000 and maxDailyShow 10 apply in both
 * constructors, while every parameter without a default must be passed to this one.
 */
data class PreviewVideoChannelModel(
    val currentPosition: Long,
    val totalDuration: Long,
    val playerState: PlayerState,
    val errorMessage: String = "",
    val isShowWifiTip: Boolean,
    val isLandscape: Boolean = false,
    val isControlVisible: Boolean,
    val isDragging: Boolean,
    val draggedPosition: Long,
    val draggedStartPosition: Long,
    val bufferedPosition: Long,
    val isLocalFile: Boolean,
    val isControlLocked: Boolean = false,
    val isHorizontalDragging: Boolean,
    val horizontalDraggedPosition: Float = 0.0f,
    val horizontalDraggedStartPosition: Float,
    val screenWidth: Float,
    val screenHeight: Float,
    val isSpeedVisible: Boolean,
    val currentSpeed: PlaybackSpeed,
    val showSpeedLongPressTips: Boolean = false,
    val isSpeedClickTipsVisible: Boolean,
    val isPreparing: Boolean,
    val isLandscapeReverse: Boolean = false,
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
    val visitedItemIds: Set<String> = emptySet(),
    val isPreloadingEnabled: Boolean,
    val preloadBufferSeconds: Int,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val shouldAutoHideHomeAd: Boolean = false,
    val hasAddRemoteReminder: Boolean = false,
) {
    /** The state before anything plays: controls shown, nothing dragged (-1), normal speed. */
    constructor() : this(
        currentPosition = 0L,
        totalDuration = 0L,
        playerState = PlayerState.IDLE,
        isShowWifiTip = false,
        isControlVisible = true,
        isDragging = false,
        draggedPosition = 0L,
        draggedStartPosition = -1L,
        bufferedPosition = 0L,
        isLocalFile = false,
        isHorizontalDragging = false,
        horizontalDraggedStartPosition = 0f,
        screenWidth = 0f,
        screenHeight = 0f,
        isSpeedVisible = false,
        currentSpeed = PlaybackSpeed.NORMAL,
        isSpeedClickTipsVisible = false,
        isPreparing = false,
        isShowShareButton = false,
        isAdShow = false,
        lastShowDate = "",
        intervalMinutes = 0L,
        isPreviewVideoEnd = false,
        isShareVideo = false,
        shareId = "",
        currentPage = 0,
        isPreloadingEnabled = false,
        preloadBufferSeconds = 0,
    )

    // The screens read these under the names of the plain video page's model.
    val playerErrorMessage: String get() = errorMessage
    // Full screen depends on isLandscape alone, so isLandscapeReverse does not change it.
    val isFullScreen: Boolean get() = isLandscape
    // This starts at PlaybackSpeed.NORMAL when the no-argument constructor is used.
    val playbackSpeed: PlaybackSpeed get() = currentSpeed
    // Because this is computed on read, copy(isControlLocked = true) makes it true as well.
    val isScreenLock: Boolean get() = isControlLocked
    val isSpeedLongPressTipsVisible: Boolean get() = showSpeedLongPressTips
    val isReverseLandscape: Boolean get() = isLandscapeReverse
    // The star-projected type lets readers query membership but see elements only as Any?.
    val preloadedPages: Set<*> get() = visitedItemIds
}
