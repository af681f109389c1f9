package app.preview.audio

import com.cloud.sophon.android.android.models.enums.AudioPlayerState
import com.cloud.sophon.android.android.models.enums.PlayMode
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * 播放数据模型
 */
data class PreviewAudioModel(
    val isLoading: Boolean = false,
    val isShowBottomSheetDialog: Boolean,
    val currentItem: PreviewListItem?,
    val previewList: List<PreviewListItem>?,
    val title: String,
    val currentPosition: Long,
    val currentTrackIndex: Int,
    val currentSpeed: PlaybackSpeed,
    val totalDuration: Long,
    val isPlaying: Boolean,
    val isCanPrevious: Boolean,
    val isCanNext: Boolean,
    val isCancel: Boolean = false,
    val bytesLoaded: Long = 0,
    val bytesPerSecond: Long = 0,
    val bufferedPosition: Long,
    val isDragging: Boolean,
    val draggedPosition: Long,
    val isPlayError: String?,
    val isPlayComplete: Boolean = false,
    val playerState: AudioPlayerState,
    val playModel: PlayMode,
    val isSpeedShow: Boolean,
    val isShowShareButton: Boolean
)
