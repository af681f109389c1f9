/*
 * Data class event for previewing one item, so events with equal items compare equal.
 */
package app.upload

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToPreviewActivity(val item: PreviewListIntentItem) : UploadEvent()
