/*
 * A PlayerEvent that carries the PreviewListItem to play again; events with equal items are equal.
 */
package app.preview

import app.preview2.PlayerEvent
import com.cloud.sophon.android.android.models.intent.PreviewListItem

internal data class OnRetryPlay(val item: PreviewListItem) : PlayerEvent()
