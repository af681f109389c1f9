/*
 * Wraps a single PreviewListItem as a PreviewVideoIntent case.
 */
package app.preview

import com.cloud.sophon.android.android.models.intent.PreviewListItem

data class SelectEpisode(val item: PreviewListItem) : PreviewVideoIntent()
