/*
 * Draws the bottom control strip of a landscape video player from the view model's state flow. The
 * strip has a time readout with a full-screen button, a seek bar, and a row with play/pause, speed
 * and episode buttons. BufferedSlider stacks a Canvas under a Material Slider whose tracks are
 * transparent, so only the slider's thumb shows over the drawn bars. The slider keeps its own
 * position, which follows the incoming value except during a drag. Each button click builds a
 * PlayerCommand from the view model and a number, then invokes it.
 */
@file:JvmName("PlayerLandscapeBottomKt")

package app.compose.player

import androidx.compose.foundation.Canvas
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.preview.PlayerCommand
import app.preview.PreviewVideoViewModel
import app.player.ui.PlayerButton
import app.player.ui.PlayerTextButton
import app.theme.LocalAppColors
import app.util2.CommonUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import com.cloud.sophon.android.android.models.enums.PlayerState

@Composable
fun BufferedSlider(value: Float, bufferedValue: Float, maxValue: Float, onValueChange: (Float) -> Unit, onValueChangeFinished: () -> Unit) {
    val colors = LocalAppColors.current
    // Remembered without a key, so the initial value is taken only once. Later external positions
    // arrive through the LaunchedEffect below.
    val sliderPosition = remember { mutableStateOf(value) }
    // Set to true on the first onValueChange of a drag and cleared in onValueChangeFinished. While
    // it is true, new external values are ignored, so the thumb does not snap back to the playback
    // position mid-drag.
    val isDragging = remember { mutableStateOf(false) }

    // Follow the external position only while the user is not dragging the thumb
    LaunchedEffect(value) { if (!isDragging.value) sliderPosition.value = value }

    // The 36dp box gives the Slider its touch height, while the visible bar is only the 4dp Canvas
    // centred inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Draws three rounded bars over each other in order: the full track, then the buffered
        // part, then the played part. Each bar's width is width * value / maxValue. For example, a
        // 300px width with buffered 60 of max 120 gives a 150px buffer bar. The played bar uses
        // sliderPosition rather than value, so it follows the thumb during a drag.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .height(4.dp),
            onDraw = {
                val width = size.width
                val height = size.height
                drawRoundRect(
                    color = colors.sliderTrack,
                    size = Size(width, height),
                    cornerRadius = CornerRadius(2.dp.toPx())
                )
                drawRoundRect(
                    color = colors.sliderBuffer,
                    size = Size(width * (bufferedValue / maxValue), height),
                    cornerRadius = CornerRadius(2.dp.toPx())
                )
                drawRoundRect(
                    color = colors.primaryText,
                    size = Size(width * (sliderPosition.value / maxValue), height),
                    cornerRadius = CornerRadius(2.dp.toPx())
                )
            }
        )
        // valueRange runs from 0 to maxValue, the same scale the Canvas divides by, so the thumb
        // lines up with the end of the played bar.
        Slider(
            value = sliderPosition.value,
            onValueChange = {
                isDragging.value = true
                sliderPosition.value = it
                onValueChange(it)
            },
            valueRange = 0f..maxValue,
            onValueChangeFinished = {
                isDragging.value = false
                onValueChangeFinished()
            },
            colors = SliderDefaults.colors(
                thumbColor = colors.primaryText,
                inactiveTrackColor = Color.Transparent,
                activeTrackColor = Color.Transparent
            ),
            modifier = Modifier.fillMaxWidth()
                .align(Alignment.Center)
        )
    }
}

/**
 * Recomposes with every new state from the view model and maps each control to a numbered
 * PlayerCommand or to PlayerActionHandler.
 */
@Composable
fun CustomVideoPlayerViewLandscapeBottom(modifier: Modifier = Modifier, viewModel: PreviewVideoViewModel) {
    val data by viewModel.state.collectAsState()
    val colors = LocalAppColors.current
    val context = LocalContext.current

    // The background drawable is stretched to the 120dp box with FillBounds. The controls column
    // sits at the bottom with 20dp of padding below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
            .paint(
                painterResource(R.drawable.ic_video_player_background_bottom),
                contentScale = ContentScale.FillBounds
            )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .align(Alignment.BottomCenter)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth().height(35.dp)
            ) {
                // Both formatDuration calls take totalDuration as their second argument, so the
                // current and total times are formatted against the same total.
                Text(
                    text = "${CommonUtils.formatDuration(data.currentPosition, data.totalDuration)} / ${CommonUtils.formatDuration(data.totalDuration, data.totalDuration)}",
                    modifier = Modifier.padding(start = 16.dp),
                    style = MaterialTheme.typography.bodySmall.copy(color = colors.primaryText)
                )

                PlayerButton(
                    Modifier.fillMaxHeight(),
                    iconRes = R.drawable.ic_video_player_full_screen_2,
                    onClick = { PlayerCommand(viewModel, 4)() }
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth().height(25.dp).padding(horizontal = 15.dp)
            ) {
                // While data.isDragging is set, the slider shows draggedPosition instead of
                // currentPosition. Each drag step is passed to PlayerActionHandler with 0 and the
                // new position. The end of the drag invokes command 5.
                BufferedSlider(
                    (if(data.isDragging) data.draggedPosition else data.currentPosition).toFloat(),
                    data.bufferedPosition.toFloat(),
                    data.totalDuration.toFloat(),
                    {position:Float -> PlayerActionHandler(viewModel, 0)(position)},
                    { PlayerCommand(viewModel, 5)() }
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth().height(40.dp).padding(start = 16.dp)
            ) {
                // The pause icon is shown only when playerState is PLAYING. Every other state
                // shows the start icon. Either way, a click sends command 6.
                PlayerButton(
                    modifier = Modifier.width(30.dp).height(30.dp),
                    iconModifier = Modifier.fillMaxSize(),
                    iconRes = if(data.playerState == PlayerState.PLAYING) R.drawable.ic_video_player_pause else R.drawable.ic_video_player_start,
                    onClick = { PlayerCommand(viewModel, 6)() }
                )

                // The outer row uses SpaceBetween, so this nested row keeps the speed and episode
                // buttons together at the end, opposite the play button.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier.fillMaxHeight()
                ) {
                    // At NORMAL speed the label is the generic speed string. At any other speed it
                    // is that speed's own text from getString(context).
                    PlayerTextButton(
                        Modifier.fillMaxHeight(),
                        Modifier,
                        text = if(data.currentSpeed == PlaybackSpeed.NORMAL) stringResource(R.string.player_speed) else data.currentSpeed.getString(context),
                        onClick = { PlayerCommand(viewModel, 7)() }
                    )

                    PlayerTextButton(
                        Modifier.fillMaxHeight(),
                        Modifier,
                        text = stringResource(R.string.player_episode),
                        onClick = { PlayerCommand(viewModel, 8)() }
                    )
                }
            }
        }
    }
}
