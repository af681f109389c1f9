/*
 * PlayerEvent that carries the PreviewListItem to prepare for playback.
 */
package app.preview2

import com.cloud.sophon.android.android.models.intent.PreviewListItem

data class StartPreparePlay(
    val item: PreviewListItem,
) : PlayerEvent()
