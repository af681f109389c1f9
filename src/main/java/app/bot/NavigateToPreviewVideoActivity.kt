package app.bot

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

/** 导航到视频预览界面的事件。
 * @property item 预览列表项。
 */
data class NavigateToPreviewVideoActivity(val item: PreviewListIntentItem) : BotEvent()
