/*
 * A NavigationEvent that carries one PreviewListIntentItem.
 */
package app.search2

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToPreviewActivity(val item: PreviewListIntentItem) : NavigationEvent()
