package app.preview

import app.preview2.PlayerEvent
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

// 事件类
data class OnChangeSpeedClick(
    val item: PlaybackSpeed
) : PlayerEvent()
