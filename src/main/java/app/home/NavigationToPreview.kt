/*
 * A NavigationAction subtype carrying one PreviewListIntentItem; its data-class equality compares
 * that item.
 */
package app.home

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigationToPreview(
    val item: PreviewListIntentItem
) : NavigationAction()
