package app.directory2

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

/**
 * LanmeZaEventHandler sets MyApplication.ready and then opens the preview with item.
 */
data class NavigateToPreviewActivity(
    val item: PreviewListIntentItem,
) : ActionResetFileId()
