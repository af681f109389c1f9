/*
 * Navigation event carrying the preview list item that the activity opens.
 */
package app.preparefile

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToTargetActivity(
    val item: PreviewListIntentItem
)
