/*
 * Draws the landscape player overlay from the view model's state: a top bar, centre area and
 * bottom bar that slide or fade with the control-visibility flag, centred status views for
 * seeking, buffering, error and end, a right-side speed panel, a full-screen episode panel and a
 * lock toggle. Every branch reads one collected state snapshot, so each new state emission
 * recomposes the whole overlay. User actions reach the view model through handleIntent or through
 * remembered PlayerCommand objects built around it. While the screen is locked, only the episode
 * panel and the lock toggle can still appear.
 */
package app.compose.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.preview.PlayerCommand
import app.preview.PreviewVideoViewModel
import app.player.ui.PlayerButton
import app.player.ui.PlayerSpeedViewLandscape
import app.preview.SpeedChangeEvent
import app.player.ui.PlayerLoadEndView
import app.player.ui.PlayerLoadErrorView
import app.player.ui.PlayerLoadingView
import app.player.ui.PlayerSeekChangeView
import app.player.ui.PlayerSpeedClickTipsView
import app.player.ui.PlayerSpeedLongPressView
import app.player.ui.PlayerTipsView
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PlayerState

@Composable
fun CustomVideoPlayerViewLandscape(modifier: Modifier = Modifier, viewModel: PreviewVideoViewModel) {
    // collectAsState turns the view model's state flow into Compose state, so each emission
    // recomposes this function with the latest snapshot, and every field below is read from that
    // one snapshot.
    val state by viewModel.state.collectAsState()
    val isControlVisible = state.isControlVisible
    val appColors = CompositionLocals.local.current

    // The lock gates the whole control overlay: with isScreenLock true, none of the bars, tips,
    // status views or speed panel are composed.
    if (!state.isScreenLock) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The offset lambda receives the content's full height, so -it starts the top bar one
            // full height above its slot, and it slides down from off the top edge while fading
            // in.
            AnimatedVisibility(
                visible = state.isControlVisible,
                modifier = Modifier.align(Alignment.TopCenter),
                enter = androidx.compose.animation.slideInVertically(initialOffsetY = { -it }).plus(androidx.compose.animation.fadeIn()),
                exit = androidx.compose.animation.slideOutVertically(targetOffsetY = { -it }).plus(androidx.compose.animation.fadeOut())
            ) {
                CustomVideoPlayerViewLandscapeTop(Modifier, viewModel)
            }
            // The network tip never shows for local files, whatever isShowWifiTip says. All three
            // tips share the same top-centre slot 100 dp down, so if more than one flag is set
            // they overlap, with the later one drawn on top.
            if (state.isShowWifiTip && !state.isLocalFile) {
                PlayerTipsView(
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 100.dp),
                    text = stringResource(R.string.the_current_network_is_not_wifi)
                )
            }
            if (state.isSpeedLongPressTipsVisible) {
                PlayerSpeedLongPressView(
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 100.dp)
                )
            }
            if (state.isSpeedClickTipsVisible) {
                PlayerSpeedClickTipsView(
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 100.dp),
                    currentSpeed = state.currentSpeed
                )
            }
            // A seek drag takes priority over the player state. While dragging, the seek preview
            // replaces the loading, error, end and centre-control views, showing the dragged
            // position against the drag's start position and the total duration.
            if (state.isDragging) {
                PlayerSeekChangeView(
                    modifier = Modifier.align(Alignment.Center),
                    current = state.draggedPosition,
                    previous = state.draggedStartPosition,
                    total = state.totalDuration
                )
            } else {
                // Only buffering, error and ended get their own centre view; every other state
                // falls through to the centre controls, which fade with control visibility.
                when (state.playerState) {
                    PlayerState.BUFFERING -> {
                        PlayerLoadingView(Modifier.align(Alignment.Center))
                    }
                    PlayerState.ERROR -> {
                        // remember keyed on viewModel keeps one handler object across
                        // recompositions and rebuilds it only when a different view model is
                        // passed in.
                        PlayerLoadErrorView(
                            modifier = Modifier.align(Alignment.Center),
                            onClick = remember(viewModel) { PlayerCommand(viewModel, 11) }
                        )
                    }
                    PlayerState.ENDED -> {
                        PlayerLoadEndView(
                            modifier = Modifier.align(Alignment.Center),
                            onClick = remember(viewModel) { PlayerCommand(viewModel, 12) }
                        )
                    }
                    else -> {
                        AnimatedVisibility(
                            visible = state.isControlVisible,
                            modifier = Modifier.align(Alignment.Center),
                            enter = androidx.compose.animation.fadeIn(),
                            exit = androidx.compose.animation.fadeOut()
                        ) {
                            CustomVideoPlayerViewLandscapeCenter(Modifier, viewModel)
                        }
                    }
                }
            }
            // A positive it starts the bottom bar one full height below its slot, so it slides up
            // from the bottom edge, mirroring the top bar.
            AnimatedVisibility(
                visible = state.isControlVisible,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = androidx.compose.animation.slideInVertically(initialOffsetY = { it }).plus(androidx.compose.animation.fadeIn()),
                exit = androidx.compose.animation.slideOutVertically(targetOffsetY = { it }).plus(androidx.compose.animation.fadeOut())
            ) {
                CustomVideoPlayerViewLandscapeBottom(Modifier, viewModel)
            }
            // The speed panel has its own visibility flag, independent of the controls, and slides
            // in from the right by its full width.
            AnimatedVisibility(
                visible = state.isSpeedVisible,
                modifier = Modifier.align(Alignment.CenterEnd),
                enter = androidx.compose.animation.slideInHorizontally(initialOffsetX = { it }).plus(androidx.compose.animation.fadeIn()),
                exit = androidx.compose.animation.slideOutHorizontally(targetOffsetX = { it }).plus(androidx.compose.animation.fadeOut())
            ) {
                // The chosen speed is wrapped in a SpeedChangeEvent and passed to handleIntent.
                // The panel displays state.currentSpeed, so its selection follows the view model's
                // state.
                PlayerSpeedViewLandscape(Modifier, state.currentSpeed) { viewModel.handleIntent(SpeedChangeEvent(it)) }
            }
        }
    }
    // The episode panel sits outside the lock check, so it can show even while the screen is
    // locked. It fills the area using the caller's modifier.
    AnimatedVisibility(
        visible = state.isEpisodeVisible,
        modifier = modifier.fillMaxSize(),
        enter = androidx.compose.animation.slideInVertically(initialOffsetY = { it }).plus(androidx.compose.animation.fadeIn()),
        exit = androidx.compose.animation.slideOutVertically(targetOffsetY = { it }).plus(androidx.compose.animation.fadeOut())
    ) {
        CustomVideoPlayerViewLandscapeEpisode(Modifier, viewModel)
    }
    // The lock toggle is composed last, so it is drawn above the other layers. It follows the
    // control-visibility flag in both locked and unlocked states, so the unlock button appears
    // whenever the controls are shown.
    if (isControlVisible) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The icon reflects the current lock state: the lock image while locked, the unlock
            // image otherwise.
            val icon = if (state.isScreenLock) R.drawable.ic_video_player_lock_image else R.drawable.ic_video_player_unlock_image
            PlayerButton(
                modifier = Modifier.size(55.dp).align(Alignment.CenterStart).padding(start = 30.dp),
                iconModifier = Modifier.size(30.dp),
                iconRes = icon,
                alpha = 1f,
                onClick = remember(viewModel) { PlayerCommand(viewModel, 10) },
                label = ""
            )
        }
    }
}
