package app.preview.audio

import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * 准备播放音频
 */
data class StartPreparePlay(val item: PreviewListItem) : PlayerEvent()
