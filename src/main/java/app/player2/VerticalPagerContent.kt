/*
 * Draws one pager page: a full-size box filled with the theme background that holds the audio
 * player for the item at this page index. Player callbacks become controller intents, so sharing,
 * restarting and reaching the end of playback are handled by the view model, not the page.
 */
package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.preview.audio.PreviewAudioModel
import app.preview.audio.PreviewAudioViewModel
import app.preview.audio.OnNextClick
import app.preview.audio.OnRestartPlayClick
import app.preview.audio.OnShareClick
import app.theme.AppColors
import app.ui.toggle.AudioPlayerViewCallBacks
import com.cloud.sophon.android.android.models.intent.PreviewListItem

@Composable
fun PagerScope.VerticalPagerContent(
    theme: AppColors,
    items: List<PreviewListItem>,
    controller: PreviewAudioViewModel,
    uiState: State<PreviewAudioModel>,
    page: Int,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        AudioPlayerView(
            fileName = items[page].fileName,
            state = uiState.value.playerState,
            callBacks = AudioPlayerViewCallBacks(
                onShareClick = {
                    controller.onIntent(OnShareClick.instance)
                },
                onResetPlayClick = {
                    controller.onIntent(OnRestartPlayClick.instance)
                },
                onPlayerEndCallback = {
                    controller.onIntent(OnNextClick.instance)
                },
            ),
        )
    }
}
