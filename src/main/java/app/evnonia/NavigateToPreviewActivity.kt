/*
 * Screen intent that asks to open the preview screen for the given item.
 */
package app.evnonia

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToPreviewActivity(
    val item: PreviewListIntentItem
) : ScreenIntent()
