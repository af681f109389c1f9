/*
 * Draws the landscape bottom control bar from one state snapshot collected from the view model,
 * and sends every user input back to that view model. Each control receives a PlayerActionCallback
 * or PlayerEventHandler built from the view model and an action or event type. Duration text,
 * slider position, the play icon and the speed label all come from the same collected state, so
 * one emission updates them together. The slider sends ON_DRAG updates while the finger moves and
 * CHANGE_PROGRESS once on release.
 */
@file:JvmName("CustomVideoPlayerViewLandscapeBottom")

package app.media.config

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import com.cloud.sophon.android.android.models.enums.PlayerState
import app.player.ui.PlayerButton
import app.player.ui.PlayerTextButton
import app.theme.LocalColors
import app.preview2.PlayerActionCallback
import app.preview2.PlayerActionType
import app.preview2.PlayerEventHandler
import app.preview2.PlayerEventType
import app.preview2.PreviewPlayerViewModel
import app.util2.CommonUtils.Companion.formatDuration

/**
 * 横屏播放器底部控制条
 *
 * - 根容器为 [Box]，高度 120dp、宽度全屏，背景为底部渐变图（ic_video_player_background_bottom），
 *   通过 [paint] 绘制。
 * - 第一行（高度 35dp）：左侧为播放时长（当前 / 总时长），右侧为全屏切换按钮。
 * - 第二行（高度 25dp，左右缩进 15dp）：进度条 [Slider]。
 * - 第三行（高度 40dp）：左侧播放/暂停按钮，右侧「速度」「集数」文本按钮。
 * - 整个控制区距底部 20dp，文本距左侧边框 16dp。
 *
 * @param modifier 外部传入的 [Modifier]，用于控制控制条整体尺寸与定位。
 * @param viewModel 播放器 [PreviewPlayerViewModel]，提供进度、播放状态与各种回调。
 */
@Composable
fun CustomVideoPlayerViewLandscapeBottom(modifier: Modifier = Modifier, viewModel: PreviewPlayerViewModel) {
    // collectAsState keeps the state flow collected while this composable is in the composition,
    // and each new value recomposes the bar, so every field read below comes from the latest
    // emission.
    val state by viewModel.playerState.collectAsState()
    // The theme color set supplies the text and thumb foreground, the active track and the
    // inactive track colors.
    val colors = LocalColors.current
    // The Context is needed only because PlaybackSpeed.getString takes a Context, unlike the
    // labels read through stringResource.
    val context = LocalContext.current

    // FillBounds stretches the bottom gradient drawable to the exact box size, 120dp high by full
    // width, ignoring its aspect ratio. paint draws it behind the children.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
            .paint(
                painterResource(id = R.drawable.ic_video_player_background_bottom),
                contentScale = ContentScale.FillBounds
            )
    ) {
        // The rows are 35 + 25 + 40 = 100dp tall. With the 20dp bottom padding that fills the
        // 120dp box exactly, and BottomCenter anchors the stack to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 第一行：时长显示 + 全屏切换按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(35.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both formatDuration calls pass totalDuration as the second argument. The first
                // formats the current position and the second formats the total against itself.
                Text(
                    "${formatDuration(state.currentPosition, state.totalDuration)} / ${
                        formatDuration(
                            state.totalDuration,
                            state.totalDuration
                        )
                    }",
                    modifier = Modifier.padding(start = 16.dp),
                    style = MaterialTheme.typography.bodySmall.copy(color = colors.playerForeground)
                )
                // 全屏切换按钮
                PlayerButton(
                    modifier = Modifier.fillMaxHeight(),
                    iconRes = R.drawable.ic_video_player_full_screen_2,
                    onClick = PlayerActionCallback(viewModel, PlayerActionType.FULL_SCREEN)
                )
            }

            // 第二行：进度条
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(25.dp)
                    .padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While dragging, the thumb follows draggedPosition, so playback progress does not
                // move it under the finger. For example, dragging to 30000 while playback is at
                // 12000 shows 30000 until release.
                val sliderValue =
                    if (state.isDragging) state.draggedPosition.toFloat() else state.currentPosition.toFloat()
                // A negative totalDuration is coerced to 0, giving 0f..0f instead of a reversed
                // range. onValueChange fires for each drag step, and onValueChangeFinished fires
                // once when the drag ends.
                Slider(
                    value = sliderValue,
                    onValueChange = PlayerEventHandler(viewModel, PlayerEventType.ON_DRAG),
                    modifier = Modifier.weight(1f),
                    valueRange = 0f..state.totalDuration.coerceAtLeast(0L).toFloat(),
                    onValueChangeFinished = PlayerActionCallback(
                        viewModel,
                        PlayerActionType.CHANGE_PROGRESS
                    ),
                    colors = SliderDefaults.colors(
                        thumbColor = colors.playerForeground,
                        activeTrackColor = colors.primary,
                        inactiveTrackColor = colors.sliderInactiveTrack,
                    )
                )
            }

            // 第三行：播放按钮 + 速度 / 集数
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only PlayerState.PLAYING shows the pause icon, and any other state shows the
                // start icon. Both icons use the same PLAY_PAUSE action.
                PlayerButton(
                    modifier = Modifier
                        .width(30.dp)
                        .height(30.dp),
                    iconModifier = Modifier.fillMaxSize(),
                    iconRes = if (state.playerState == PlayerState.PLAYING) R.drawable.ic_video_player_pause else R.drawable.ic_video_player_start,
                    onClick = PlayerActionCallback(viewModel, PlayerActionType.PLAY_PAUSE)
                )

                // 右侧文本按钮区域
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // At NORMAL speed the button shows the generic speed label. Any other speed
                    // shows that speed's own string from getString(context).
                    PlayerTextButton(
                        modifier = Modifier.fillMaxHeight(),
                        textModifier = Modifier,
                        text = if (state.currentSpeed == PlaybackSpeed.NORMAL) stringResource(
                            R.string.player_speed
                        ) else state.currentSpeed.getString(
                            context
                        ),
                        onClick = PlayerActionCallback(viewModel, PlayerActionType.SPEED)
                    )
                    PlayerTextButton(
                        modifier = Modifier.fillMaxHeight(),
                        textModifier = Modifier,
                        text = stringResource(R.string.player_episode),
                        onClick = PlayerActionCallback(viewModel, PlayerActionType.EPISODE)
                    )
                }
            }
        }
    }


}
