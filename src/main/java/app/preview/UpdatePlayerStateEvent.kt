package app.preview

import com.cloud.sophon.android.android.models.enums.PlayerState
import app.state.ApiHosts

// 更新播放器状态的事件
data class UpdatePlayerState(val state: PlayerState, val errorMessage: String?) : ApiHosts()
