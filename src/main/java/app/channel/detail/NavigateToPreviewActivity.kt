/*
 * Carries the item to preview; unlike the intents beside it, it is not a UiIntent.
 */
package app.channel.detail

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToPreviewActivity(val item: PreviewListIntentItem)
