package app.preview.audio

import app.preview2.PlayerEvent
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

/**
 * 修改播放速度
 */
data class OnChangeSpeedClick(val item: PlaybackSpeed) : PlayerEvent()
