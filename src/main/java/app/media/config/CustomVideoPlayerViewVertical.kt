/*
 * Renders the vertical player's overlay in one full-size Box, driven by a single player-state flow
 * from the view model. The top and bottom control bars slide in from their edges and fade while
 * controls are visible. Tips for a non-wifi network, long-press speed and speed clicks sit at
 * fixed offsets from the top. The centre layer shows the drag-seek indicator first; otherwise it
 * shows a buffering, error or ended view by playback state, and in any other state it shows the
 * fading centre controls. User input reaches the view model only as PlayerAction values passed to
 * handleAction.
 */
package app.media.config

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PlayerState

import app.player.ui.PlayerLoadEndView
import app.player.ui.PlayerLoadErrorView
import app.player.ui.PlayerLoadingView
import app.player.ui.PlayerSeekChangeView
import app.player.ui.PlayerSpeedClickTipsView
import app.player.ui.PlayerSpeedLongPressView
import app.player.ui.PlayerSpeedViewVertical
import app.player.ui.PlayerTipsView
import app.preview2.PlayerAction
import app.preview2.PreviewPlayerViewModel
import app.theme.LocalAppColors

@Composable
fun CustomVideoPlayerViewVertical(viewModel: PreviewPlayerViewModel) {
    // collectAsState turns the flow into Compose state, so each new emission recomposes the whole
    // overlay with the latest flags.
    val state by viewModel.playerState.collectAsState()
    val controlsState = state
    val colors = LocalAppColors.current

    // Box draws its children in declaration order, so later layers, ending with the speed panel,
    // paint over earlier ones.
    Box(Modifier.fillMaxSize()) {

        // The negative offset starts the top bar one full bar height above its slot, so it slides
        // down into place and leaves upward the same way.
        AnimatedVisibility(
            controlsState.isControlVisible,
            Modifier
                .align(alignment = Alignment.TopCenter),
            slideInVertically(
                initialOffsetY = { -it }).plus(fadeIn()),
            slideOutVertically(
                targetOffsetY = { -it }).plus(fadeOut()),
        ) {
            CustomVideoPlayerViewVerticalTop(
                rowModifier = Modifier,
                viewModel = viewModel
            )
        }

        // 仅wifi网络提示
        if (controlsState.isShowWifiTip && !controlsState.isLocalFile) {
            // This tip appears only when the content is streamed; local files never show it,
            // whatever the wifi flag says.
            PlayerTipsView(
                Modifier
                    .align(alignment = Alignment.TopCenter)
                    .padding(top = 150.dp), //高度为top水平高度+上50dp
                stringResource(R.string.the_current_network_is_not_wifi)
            )
        }

        //长按提示
        if (controlsState.isSpeedLongPressTipsVisible) {
            // This tip shares the 100dp offset with the speed-click tip, so if both flags are true
            // the two views draw at the same spot.
            PlayerSpeedLongPressView(
                Modifier
                    .align(alignment = Alignment.TopCenter)
                    .padding(top = 100.dp),
            )
        }

        //倍速提示
        if (controlsState.isSpeedClickTipsVisible) {
            PlayerSpeedClickTipsView(
                Modifier
                    .align(alignment = Alignment.TopCenter)
                    .padding(top = 100.dp),
                controlsState.currentSpeed,
            )
        }

        //拖动提示
        if (controlsState.isDragging) {
            // Dragging takes precedence over playback state, so no loading, error or end view
            // appears while the user is seeking.
            PlayerSeekChangeView(
                Modifier.align(Alignment.Center),
                controlsState.draggedPosition, //拖动进度
                controlsState.draggedStartPosition, //视频起始进度
                controlsState.totalDuration, //视频总长
            )
        } else {
            when (controlsState.playerState) {
                PlayerState.BUFFERING -> {
                    PlayerLoadingView(Modifier.align(Alignment.Center))
                }

                // Tapping retry on the error view asks for the next source instead of reloading
                // the current one.
                PlayerState.ERROR -> {
                    //播放错误
                    PlayerLoadErrorView(
                        Modifier.align(alignment = Alignment.Center),
                        onClick = {
                            viewModel.handleAction(PlayerAction.SwitchToNextSource)
                        },
                    )
                }

                // Replay is expressed only as a seek to position 0.
                PlayerState.ENDED -> {
                    //播放完成 回放按钮
                    PlayerLoadEndView(
                        Modifier.align(alignment = Alignment.Center),
                        onClick = { viewModel.handleAction(PlayerAction.Seek(0)) },
                    )
                }

                else -> {
                    // Every other playback state gets the centre controls, which only fade, with
                    // no slide, unlike the two bars.
                    AnimatedVisibility(
                        controlsState.isControlVisible,
                        Modifier.align(Alignment.Center),
                        fadeIn(),
                        fadeOut(),
                    ) {
                        centerControls(
                            viewModel = viewModel,
                        )
                    }
                }
            }
        }

        // Uses a positive offset, so the bottom bar enters moving upward from one height below
        // its slot and exits back through the bottom edge.
        AnimatedVisibility(
            controlsState.isControlVisible,
            Modifier.align(Alignment.BottomCenter),
            slideInVertically(
                initialOffsetY = { it }).plus(fadeIn()),
            slideOutVertically(
                targetOffsetY = { it }).plus(fadeOut()),
        ) {
            bottomControls(
                viewModel = viewModel,
            )
        }

        // 倍速按钮
        val speedVisible =
            controlsState.isSpeedVisible
        // The panel is always composed, and its show flag decides visibility. Hiding is reported
        // as ShowSpeedList, and a picked value is forwarded as SetSpeed. It is declared last, so
        // it covers every other layer.
        PlayerSpeedViewVertical(
            show = speedVisible,
            onHidden = { viewModel.handleAction(PlayerAction.ShowSpeedList) },
            onSelect = { viewModel.handleAction(PlayerAction.SetSpeed(it)) },
        )
    }
}
