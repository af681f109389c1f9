package app.preview.audio

import app.preview2.PlayerEvent
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * 准备播放音频
 */
data class StartPreparePlay(val item: PreviewListItem) : PlayerEvent()
