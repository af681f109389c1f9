package app.preview

import app.preview2.PlayerEvent
import com.cloud.sophon.android.android.models.intent.PreviewListItem

// 开始准备播放指定条目的事件
data class StartPreparePlay(val item: PreviewListItem) : PlayerEvent()
