/*
 * Event carrying the preview list item whose playback should be prepared.
 */
package app.channel.preview

import com.cloud.sophon.android.android.models.intent.PreviewListItem

data class StartPreparePlay(val item: PreviewListItem)
