package app.preview

import com.cloud.sophon.android.android.models.enums.PlayerState

// 更新播放器状态的事件
data class UpdatePlayerStateEvent(val state: PlayerState, val errorMessage: String?) : PreviewVideoIntent()
