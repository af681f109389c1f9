/*
 * An event that opens a preview of a list, starting at an index.
 */
package app.galtefen

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToPreviewActivity(val item: PreviewListIntentItem) : NavigationEvent()
