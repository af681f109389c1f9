/*
 * Immutable UI state for the audio preview screen: position, speed, duration, buffering, drag,
 * error text, player state and mode, and flags for which controls show. As a data class, its
 * equals and copy cover every constructor field, while hashCode and toString here are written by
 * hand and leave out isCanReset and showResetPlay.
 */
package app.channel.preview

import com.cloud.sophon.android.android.models.enums.AudioPlayerState
import com.cloud.sophon.android.android.models.enums.PlayMode
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

data class PreviewAudioChannelModel(
    val isShowBottomSheetDialog: Boolean,
    val title: String,
    val currentPosition: Long,
    val currentSpeed: PlaybackSpeed,
    val totalDuration: Long,
    val isPlaying: Boolean,
    val isCanPrevious: Boolean,
    val isCanNext: Boolean,
    val bufferedPosition: Long,
    val isDragging: Boolean,
    val draggedPosition: Long,
    val isPlayError: String?,
    val playerState: AudioPlayerState,
    val playModel: PlayMode,
    val isSpeedShow: Boolean,
    val isShowShareButton: Boolean,
    val isCanReset: Boolean = true,
    val showResetPlay: Boolean = false
) {
    // Loading, cancel, byte counters and completion are always reported as false or 0.
    override fun hashCode(): Int {
        // Seeding with a constant false hash and mixing fixed values into their slots keeps the
        // 31-multiplier sequence in the same field order that toString prints.
        var result = false.hashCode()
        result = 31 * result + isShowBottomSheetDialog.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + currentPosition.hashCode()
        result = 31 * result + currentSpeed.hashCode()
        result = 31 * result + totalDuration.hashCode()
        result = 31 * result + isPlaying.hashCode()
        result = 31 * result + isCanPrevious.hashCode()
        result = 31 * result + isCanNext.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + 0L.hashCode()
        result = 31 * result + 0L.hashCode()
        result = 31 * result + bufferedPosition.hashCode()
        result = 31 * result + isDragging.hashCode()
        result = 31 * result + draggedPosition.hashCode()
        // A null error contributes 0 instead of throwing.
        result = 31 * result + (isPlayError?.hashCode() ?: 0)
        result = 31 * result + false.hashCode()
        result = 31 * result + playerState.hashCode()
        result = 31 * result + playModel.hashCode()
        result = 31 * result + isSpeedShow.hashCode()
        result = 31 * result + isShowShareButton.hashCode()
        // Int multiplication can overflow here and wraps around without error.
        return result
    }

    /**
     * Prints the fixed fields as literals, so two models that differ only in isCanReset or
     * showResetPlay print the same text.
     */
    override fun toString(): String =
        "PreviewAudioChannelModel(isLoading=false, isShowBottomSheetDialog=" + isShowBottomSheetDialog +
            ", title=" + title + ", currentPosition=" + currentPosition + ", currentSpeed=" + currentSpeed +
            ", totalDuration=" + totalDuration + ", isPlaying=" + isPlaying + ", isCanPrevious=" + isCanPrevious +
            ", isCanNext=" + isCanNext + ", isCancel=false, bytesLoaded=0, bytesPerSecond=0, bufferedPosition=" +
            bufferedPosition + ", isDragging=" + isDragging + ", draggedPosition=" + draggedPosition +
            ", isPlayError=" + isPlayError + ", isPlayComplete=false, playerState=" + playerState +
            ", playModel=" + playModel + ", isSpeedShow=" + isSpeedShow + ", isShowShareButton=" +
            isShowShareButton + ")"
}
