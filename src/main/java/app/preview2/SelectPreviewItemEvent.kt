package app.preview2

import base.CommonUtils
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * 事件：选择预览项
 */
public data class SelectPreviewItemEvent(val item: PreviewListItem) :
        CommonUtils()
