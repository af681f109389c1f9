/*
 * Builds a lazy list's content as a plain function value that renders every speed through a single
 * SpeedItemContent.
 */
package app.player.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

class SpeedListBuilder(
    private val kind: Int,
    private val speeds: Array<PlaybackSpeed>,
    private val context: Context,
    private val onSelect: (PlaybackSpeed) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val content = SpeedItemContent(kind, speeds, context, onSelect)
        // Content is a member extension, so run supplies the SpeedItemContent receiver while the
        // item lambda supplies the LazyItemScope receiver.
        scope.items(speeds.size) { index -> content.run { Content(index) } }
    }
}
