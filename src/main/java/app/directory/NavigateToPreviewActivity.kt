package app.directory

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

/**
 * Navigation event that carries the preview list item to open.
 */
data class NavigateToPreviewEvent(
    val item: PreviewListIntentItem
) : NavigationEvent()
