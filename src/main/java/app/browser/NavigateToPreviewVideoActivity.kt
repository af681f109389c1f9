/*
 * Browser event that carries a PreviewListIntentItem to whatever code handles navigation.
 */
package app.browser

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToPreviewVideoActivity(
    val item: PreviewListIntentItem
) : BrowserEvent()
