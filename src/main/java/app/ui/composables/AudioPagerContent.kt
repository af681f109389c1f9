/*
 * Shows one page of an audio preview pager. The page index picks an item from the preview list,
 * and its file name goes to a full-screen AudioPlayerView drawn on the theme background. That view
 * gets its player state from the shared UI state. Share, end-of-playback and reset-play events go
 * back to the view model through callbacks built from it.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import app.channel.preview.AudioPlayerActionLambda
import app.channel.preview.IntentDispatcher
import app.channel.preview.PreviewAudioChannelModel
import app.channel.preview.PreviewViewModel
import app.player2.AudioPlayerView
import app.ui.toggle.AudioPlayerViewCallBacks
import app.theme.AppColors

internal class AudioPagerContent(
    private val colors: AppColors,
    private val previewItems: List<PreviewListItem>,
    private val callback: PreviewViewModel,
    private val uiState: State<PreviewAudioChannelModel>
) {

    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // Reading uiState.value during composition makes this page recompose whenever the player
        // state changes.
        val playerState = uiState.value.playerState
        // page must be a valid index into previewItems, or the lookup throws.
        val currentItem = previewItems[page]
        val currentFilename = currentItem.fileName

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background),
        ) {
            // remember keyed on callback reuses each callback across recompositions and rebuilds
            // it only when the view model instance changes.
            AudioPlayerView(
                fileName = currentFilename,
                state = playerState,
                callBacks = AudioPlayerViewCallBacks(
                    // the second argument selects which view-model action the callback runs
                    onShareClick = remember(callback) { AudioPlayerActionLambda(callback, 10) as () -> Unit },
                    onPlayerEndCallback = remember(callback) { AudioPlayerActionLambda(callback, 11) as () -> Unit },
                    onResetPlayClick = remember(callback) { IntentDispatcher(callback, 5) }
                )
            )
        }

    }


}
