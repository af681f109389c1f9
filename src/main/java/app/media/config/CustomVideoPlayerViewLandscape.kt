/*
 * Draws the landscape player overlay from two state flows of PreviewPlayerViewModel: player state
 * drives the controls, tips and status views, and preview state drives the episode panel. While
 * the screen is unlocked, a full-size Box stacks the top bar, tip banners, a centre view chosen by
 * drag and playback state, the bottom bar and a speed panel. The episode panel and the lock button
 * sit outside that check. User input goes back to the view model through handleAction or
 * handleIntent, and the new state it emits recomposes this tree.
 */
package app.media.config

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.localValue
import app.player.ui.PlayerTipsView
import app.player.ui.PlayerSpeedLongPressView
import app.player.ui.PlayerSpeedClickTipsView
import app.player.ui.PlayerSeekChangeView
import app.player.ui.PlayerLoadingView
import app.player.ui.PlayerSpeedViewLandscape
import app.player.ui.PlayerLoadErrorView
import app.player.ui.PlayerLoadEndView
import app.player.ui.PlayerButton
import app.preview2.PreviewPlayerViewModel
import app.preview2.PlayerAction
import app.preview2.ChannelSettingViewModel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PlayerState

/**
 * @describe 横屏控制器
 */
@Composable
fun CustomVideoPlayerViewLandscape(
    modifier: Modifier = Modifier,
    viewModel: PreviewPlayerViewModel
) {
    // collectAsState makes each new player state emission recompose the whole overlay.
    val playerState by viewModel.playerState.collectAsState()
    // Only isEpisodeVisible is read from this state.
    val channelState by viewModel.previewState.collectAsState()

    val colors = localValue.current
    // One flag shared by the top bar, centre controls, bottom bar and lock button, so they appear
    // and hide together.
    val isControlsVisible = playerState.isControlVisible

    // When locked, every view inside this Box is skipped, but the episode panel and the lock
    // button below are still drawn, so the lock button can still be reached while controls are
    // visible.
    if (!playerState.isScreenLock) {
        // 全屏取景
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // region <========== 顶部栏 ==========>
            AnimatedVisibility(
                visible = isControlsVisible,
                modifier = modifier.align(Alignment.TopCenter),
                enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut(),
            ) {
                // Slides in from above: an offset of -it moves the bar up by its own full height,
                // so it enters from past the top edge.
                renderLandscapeTopBar(viewModel = viewModel)
            }
            // endregion <========== 顶部栏 ==========>
            if (playerState.isShowWifiTip && !playerState.isLocalFile) {
                // The non-Wi-Fi warning is shown only for network streams; local files never
                // trigger it.
                PlayerTipsView(
                    modifier = modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 100.dp),
                    text = stringResource(id = R.string.the_current_network_is_not_wifi)
                )
            }
            // 长按提示
            if (playerState.isSpeedLongPressTipsVisible) {
                // This tip, the tap-speed tip and the network warning all use the same top-centre
                // slot 100dp down, so when several flags are true they draw in one place, with
                // later ones on top.
                PlayerSpeedLongPressView(
                    modifier = modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 100.dp),
                )
            }
            if (playerState.isSpeedClickTipsVisible) {
                // Shows the speed currently in effect, read from the same state the speed panel
                // uses.
                PlayerSpeedClickTipsView(
                    modifier = modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 100.dp),
                    currentSpeed = playerState.currentSpeed
                )
            }
            // Dragging takes priority: while seeking, the seek preview replaces the loading,
            // error, end and play views, even during buffering.
            if (playerState.isDragging) {
                // Shows the dragged target against the position where the drag began and the total
                // length.
                PlayerSeekChangeView(
                    modifier = modifier.align(Alignment.Center),
                    current = playerState.draggedPosition,
                    previous = playerState.draggedStartPosition,
                    total = playerState.totalDuration
                )
            } else {
                // Exactly one centre view is picked from the playback state when no drag is
                // active.
                when (playerState.playerState) {
                    PlayerState.BUFFERING -> {
                        // Buffering shows the spinner whether or not the controls are visible.
                        PlayerLoadingView(modifier = modifier.align(Alignment.Center))
                    }

                    PlayerState.ERROR -> {
                        // Retry asks the view model to move to the next source rather than reload
                        // the current one.
                        PlayerLoadErrorView(
                            modifier = modifier.align(Alignment.Center),
                            onClick = { viewModel.handleAction(PlayerAction.SwitchToNextSource) }
                        )
                    }

                    PlayerState.ENDED -> {
                        // Replay sends a seek to position 0.
                        PlayerLoadEndView(
                            modifier = modifier.align(Alignment.Center),
                            onClick = { viewModel.handleAction(PlayerAction.Seek(0)) }
                        )
                    }

                    else -> { // 播放按钮
                        // Any other state shows the centre play controls, which only fade, with no
                        // slide, in step with the other controls.
                        AnimatedVisibility(
                            visible = isControlsVisible,
                            modifier = modifier.align(Alignment.Center),
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            CustomVideoPlayerViewLandscapeCenter(viewModel = viewModel)
                        }
                    }
                }
            }
            // region <========== 底部栏 ==========>
            AnimatedVisibility(
                visible = isControlsVisible,
                modifier = modifier.align(Alignment.BottomCenter),
                enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
            ) {
                // Mirrors the top bar: an offset of it moves the bar down by its own height, so it
                // enters from the bottom edge.
                CustomVideoPlayerViewLandscapeBottom(viewModel = viewModel)
            }
            // endregion <========== 底部栏 ==========>
            AnimatedVisibility(
                visible = playerState.isSpeedVisible,
                modifier = modifier.align(Alignment.CenterEnd),
                enter = slideInHorizontally(initialOffsetX = { it }) + fadeIn(),
                exit = slideOutHorizontally(targetOffsetX = { it }) + fadeOut(),
            ) {
                // Independent of isControlsVisible; it slides in from the right edge by its own
                // width, and a picked speed is sent as SetSpeed.
                PlayerSpeedViewLandscape(
                    modifier = Modifier,
                    currentSpeed = playerState.currentSpeed,
                    onSpeedChange = { viewModel.handleAction(PlayerAction.SetSpeed(it)) })
            }
        }
    }
    // region <========== 节目单 ==========>
    AnimatedVisibility(
        visible = channelState.isEpisodeVisible,
        modifier = modifier.fillMaxSize(),
        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
        exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
    ) {
        // Drawn after the player Box, so when shown it covers the controls; it also ignores the
        // screen lock.
        CustomVideoPlayerViewLandscapeEpisode(Modifier, viewModel = viewModel)
    }
    // endregion <========== 节目单 ==========>
    // 锁屏按钮
    if (isControlsVisible) {
        // A second full-size layer lets the lock button sit at the vertical centre of the left
        // edge.
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon follows the current lock state; the click goes to handleIntent, and the
            // isScreenLock of the next state decides both the icon and whether the controls above
            // are drawn.
            PlayerButton(
                modifier = modifier
                    .size(55.dp)
                    .align(Alignment.CenterStart)
                    .padding(start = 30.dp),
                iconModifier = modifier.size(30.dp),
                iconRes = if (playerState.isScreenLock) R.drawable.ic_video_player_lock_image
                else R.drawable.ic_video_player_unlock_image,
                onClick = { viewModel.handleIntent(ChannelSettingViewModel) }
            )
        }
    }
}
