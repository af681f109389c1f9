/*
 * Fills a lazy list with songs. When invoked with a LazyListScope, it adds one PlaylistItemContent
 * per element of items, and each one gets the same selection index, colors and callback.
 */
package app.audio

import androidx.compose.foundation.lazy.LazyListScope

import app.theme.AppColors
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * Implements the function type, so an instance can be passed wherever a LazyListScope lambda is
 * expected.
 */
class SongListBuilder(
    val selectedIndex: Int,
    val items: List<Any>,
    val onTrackSelected: (Any) -> Unit,
    val colors: AppColors,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.apply {
            // An empty list adds no rows.
            items(count = items.size) {
                PlaylistItemContent(
                    selectedIndex = selectedIndex,
                    colors = colors,
                    onTrackSelected = onTrackSelected,
                    audioList = items as List<PreviewListItem>,
                    index = it,
                )
            }
        }
    }
}
