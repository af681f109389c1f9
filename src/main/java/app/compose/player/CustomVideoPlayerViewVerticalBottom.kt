/*
 * Builds the bottom control bar of a vertical video player in Compose.
 * CustomVideoPlayerViewVerticalBottom collects the view model's state and stacks three rows over a
 * stretched background image: a time readout, the seek bar with a full-screen button, and
 * play/pause with a speed button. BufferedSlider layers a Canvas-drawn progress bar under a Slider
 * whose tracks are transparent. Each user action goes back to the view model through PlayerCommand
 * or PlayerActionHandler objects built with the view model and an integer code.
 */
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.preview.PlayerCommand
import app.preview.PreviewVideoModel
import app.preview.PreviewVideoViewModel
import app.theme.AppColors
import app.theme.CompositionLocals
import app.player.ui.PlayerButton
import app.player.ui.PlayerTextButton
import app.util2.CommonUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import com.cloud.sophon.android.android.models.enums.PlayerState

/**
 * Only the Slider's thumb is visible; the track the user sees comes from the Canvas, which is
 * drawn first and so sits underneath.
 */
@Composable
fun BufferedSlider(
    modifier: Modifier, model: PreviewVideoModel, viewModel: PreviewVideoViewModel, colors: AppColors
) {

    // While the user drags, the dragged position is shown, so playback updates do not pull the
    // thumb away from the finger.
    val progress = if (model.isDragging) model.draggedPosition else model.currentPosition
    val buffered = model.bufferedPosition.toFloat()
    // Clamping keeps the valueRange upper bound at zero or above; a negative duration such as -1
    // gives the range 0f..0f.
    val total = model.totalDuration.coerceAtLeast(0).toFloat()

    Box(
        modifier = modifier.height(36.dp).padding(start = 15.dp), contentAlignment = Alignment.TopStart
    ) {

        // The bar is 4 dp tall and centered in the 36 dp box, the same centering the Slider uses,
        // so the thumb sits on the drawn bar.
        Canvas(modifier = Modifier.fillMaxWidth().align(Alignment.Center).height(4.dp)) {
            // ProgressBarDrawer gets the shown position, the clamped total and the buffered
            // position, and is run against this Canvas's DrawScope.
            ProgressBarDrawer(progress.toFloat(), total, buffered, colors).invoke(this)
        }

        // Both tracks are transparent so the Canvas bar below shows through; drag changes go to
        // PlayerActionHandler, and the drag's end fires PlayerCommand code 5.
        Slider(
            value = progress.toFloat(),
            onValueChange = PlayerActionHandler(viewModel, 0),
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            valueRange = 0f..total,
            steps = 0, // Continuous steps
            onValueChangeFinished = PlayerCommand(viewModel, 5),
            colors = SliderDefaults.colors(
                thumbColor = colors.k,
                activeTrackColor = Color.Transparent,
                inactiveTrackColor = Color.Transparent,
            )
        )
    }

}

@Composable
fun CustomVideoPlayerViewVerticalBottom(
    modifier: Modifier = Modifier,
    viewModel: PreviewVideoViewModel
) {

    // collectAsState recomposes this bar on every emission of viewModel.state; the same snapshot
    // is handed to BufferedSlider as its model.
    val state by viewModel.state.collectAsState()
    val colors = CompositionLocals.current
    val context = LocalContext.current

    Box(
        modifier = Modifier.fillMaxWidth().height(100.dp).paint(
            painter = painterResource(id = R.drawable.ic_video_player_background_bottom),
            contentScale = ContentScale.FillBounds
        ), contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                modifier = Modifier.fillMaxWidth().height(20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Both the elapsed part and the total part pass totalDuration as the second
                // argument to formatDuration.
                Text(
                    text = CommonUtils.formatDuration(state.currentPosition, state.totalDuration) + " / " + CommonUtils.formatDuration(
                        state.totalDuration, state.totalDuration
                    ),
                    modifier = Modifier.padding(start = 16.dp),
                    style = MaterialTheme.typography.bodySmall.copy(colors.k),
                )

            }

            Row(
                modifier = Modifier.fillMaxWidth().height(35.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Weight 1f gives the slider all the row width left after the full-screen button
                // is measured.
                BufferedSlider(Modifier.weight(weight = 1f), state, viewModel, colors)

                PlayerButton(Modifier.fillMaxHeight(), iconRes = R.drawable.ic_video_player_full_screen_2, alpha = 1f, onClick = PlayerCommand(viewModel, 4), label = "")

            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp).height(25.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // Only PlayerState.PLAYING shows the pause icon; every other state shows the start
                // icon.
                PlayerButton(
                    Modifier.width(25.dp).height(25.dp),
                    iconModifier = Modifier.fillMaxSize(),
                    iconRes = if (state.playerState == PlayerState.PLAYING) R.drawable.ic_video_player_pause else R.drawable.ic_video_player_start,
                    alpha = 1f,
                    onClick = PlayerCommand(viewModel, 6),
                    label = ""
                )

                // Normal speed shows the generic speed label; any other speed shows its own text
                // from getString, which is why LocalContext is read above.
                PlayerTextButton(
                    Modifier.fillMaxHeight(),
                    Modifier,
                    text = if (state.currentSpeed == PlaybackSpeed.NORMAL) stringResource(R.string.player_speed) else state.currentSpeed.getString(context),
                    onClick = PlayerCommand(viewModel, 7)
                )

            }


        }

    }

}
