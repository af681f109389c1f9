/*
 * Draws the portrait player's overlay layer, stacking everything above the video from one state
 * snapshot collected from the view model. The top and bottom control bars slide in and out
 * together with the center controls. Tips, seek feedback and loading, error and end views appear
 * over the middle according to flags in that state. Every user action is sent back to the view
 * model through handleIntent rather than changing local state, so what is shown only changes when
 * the view model emits a new state.
 */
package app.compose.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.CompositionLocals
import app.preview.PreviewVideoViewModel
import app.preview.OnRestartClick
import app.preview.OnRetryClick
import app.preview.SpeedChangeEvent
import app.preview.UpdateSpeedVisible
import app.player.ui.PlayerTipsView
import app.player.ui.PlayerSpeedLongPressView
import app.player.ui.PlayerSpeedClickTipsView
import app.player.ui.PlayerSeekChangeView
import app.player.ui.PlayerLoadingView
import app.player.ui.PlayerLoadErrorView
import app.player.ui.PlayerLoadEndView
import app.player.ui.PlayerSpeedViewVertical
import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PlayerState

/**
 * 竖屏模式
 */
@Composable
fun CustomVideoPlayerViewVertical(
    viewModel: PreviewVideoViewModel,
) {
    // Each new value from the view model's state recomposes this function, and every branch below
    // reads this one snapshot.
    val state by viewModel.state.collectAsState()
    // One flag drives the top bar, the bottom bar and the center controls, so they show and hide
    // as a group.
    val isVisible = state.isControlVisible
    val colors = CompositionLocals.current

    // Box draws its children in declaration order, so later ones are drawn over earlier ones and
    // the speed panel declared last ends up on top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // An offset of -it starts the bar one full height above its resting place, so a 56 px bar
        // slides from -56 to 0 and leaves the same way.
        AnimatedVisibility(visible = isVisible,
            enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut(),
            modifier = Modifier.align(Alignment.TopCenter)
        ) {
            CustomVideoPlayerViewVerticalTop(Modifier, viewModel)
        }

        //提示弹窗
        //非wifi网络，播放提示
        if (state.isShowWifiTip && !state.isLocalFile) {
            // The tip is shown only for a network source, so a local file never shows it even when
            // isShowWifiTip is set.
            PlayerTipsView(
                text = stringResource(R.string.the_current_network_is_not_wifi),
                modifier =
                    Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 150.dp)
            )
        }

        //长按倍速提示
        if (state.isSpeedLongPressTipsVisible) {
            // Both speed tips use the same top offset of 100.dp, so if both flags are true they
            // are drawn over each other.
            PlayerSpeedLongPressView(
                modifier =
                    Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 100.dp)
            )
        }
        //点击倍速提示
        if (state.isSpeedClickTipsVisible) {
            PlayerSpeedClickTipsView(
                modifier =
                    Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 100.dp),
                state.currentSpeed
            )
        }


        //快进/退提示
        if (state.isDragging) {
            // While dragging, this preview replaces whatever the player state would show,
            // including the error and end views.
            PlayerSeekChangeView(
                modifier =
                    Modifier.align(Alignment.Center),
                state.draggedPosition,//当前时间
                state.draggedStartPosition,//开始时间
                state.totalDuration//总时长
            )
        } else {
            // Buffering, error and ended always show their fixed view whatever isVisible is; every
            // other state shows the center controls only while the controls are visible.
            when (state.playerState) {
                //缓冲
                PlayerState.BUFFERING -> {
                    PlayerLoadingView(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                // 错误
                PlayerState.ERROR -> {
                    // Retrying is left entirely to the view model, and this view goes away only
                    // once a new state leaves ERROR.
                    PlayerLoadErrorView(
                        modifier = Modifier.align(Alignment.Center),
                        onClick = {
                            viewModel.handleIntent(
                                OnRetryClick.instance //重试
                            )
                        }
                    )

                }

                //播放结束
                PlayerState.ENDED -> {
                    // This runs once each time the ENDED view enters composition. A missing
                    // current item logs an empty fileId.
                    LaunchedEffect(Unit) {
                        AnalyticsTracker.logEvent(
                            "file_video_stop", mapOf(
                                "fileId" to (state.currentItem?.fileId ?: "")
                            )
                        )
                    }

                    // Replay goes through the view model the same way, and the end view stays
                    // until the state leaves ENDED.
                    PlayerLoadEndView(
                        modifier = Modifier.align(Alignment.Center),
                        onClick = {
                            viewModel.handleIntent(
                                OnRestartClick.instance//重播
                            )
                        }
                    )
                }
                else -> {
                    //其他播放状态
                    AnimatedVisibility(
                        visible = isVisible,
                        enter = fadeIn(),
                        exit = fadeOut(),
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        CustomVideoPlayerViewVerticalCenter(
                            viewModel = viewModel
                        )
                    }
                }
            }
        }

        // Mirrors the top bar, with a positive offset so the bar enters from and exits below the
        // bottom edge.
        AnimatedVisibility(visible = isVisible,
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            CustomVideoPlayerViewVerticalBottom(viewModel = viewModel)
        }

        // The speed panel has its own visibility flag, separate from isVisible; onHidden reports
        // the close so the state flag agrees with the panel, and onSelect forwards the chosen
        // speed.
        PlayerSpeedViewVertical(
            show = state.isSpeedVisible,
            onHidden = { viewModel.handleIntent(
                UpdateSpeedVisible(false)
            ) },
            onSelect = {viewModel.handleIntent(SpeedChangeEvent(it))}
        )
    }
}
