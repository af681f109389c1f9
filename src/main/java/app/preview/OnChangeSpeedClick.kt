package app.preview

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

// 事件类
data class OnChangeSpeedClick(
    val item: PlaybackSpeed
) : PlayerEvent()
