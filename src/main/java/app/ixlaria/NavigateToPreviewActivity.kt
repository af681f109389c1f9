/*
 * A share event holding the preview list item to open.
 */
package app.ixlaria

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToPreviewActivity(val item: PreviewListIntentItem) : ShareEvent()
