/*
 * Player event carrying the preview item to load and play again.
 */
package app.preview2

import com.cloud.sophon.android.android.models.intent.PreviewListItem

data class OnRetryPlay(val item: PreviewListItem) : PlayerEvent()
