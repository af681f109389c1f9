package app.preview2

import base.CommonUtils
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * 事件：试看结束保存
 */
public data class VideoTryEndSaveEvent(val item: PreviewListItem) :
        CommonUtils()
