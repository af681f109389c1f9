package app.preview2

import base.CommonUtils
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * 事件：选择剧集
 */
public data class SelectEpisode(val item: PreviewListItem) :
        CommonUtils()
