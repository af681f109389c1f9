/*
 * Intent that requests the preview screen for one item.
 */
package app.action2

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToPreviewActivity(val item: PreviewListIntentItem)
