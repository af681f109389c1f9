/*
 * Draws the video player's bottom bar from the preview player view model's state: a time readout,
 * a seek slider with a full-screen button, and a row holding play/pause and a playback-speed
 * button. Every displayed value comes from one collected playerState snapshot, so the bar
 * recomposes whenever that flow emits. User actions go back to the view model through method
 * references rather than local state. The slider depends on the view model to update isDragging
 * and draggedPosition between its onSliderDragged and onSliderDragFinished calls.
 */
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

import app.preview2.PreviewPlayerViewModel

import app.theme.LocalAppColors

import app.util2.CommonUtils.Companion.formatDuration

@Composable
fun bottomControls(modifier: Modifier = Modifier, viewModel: PreviewPlayerViewModel) {
    // Collecting the flow as Compose state means each field read below triggers recomposition on a
    // new emission, and the delegate always yields the latest value.
    val state by viewModel.playerState.collectAsState()
    val appColors = LocalAppColors.current
    val context = LocalContext.current
    // The three rows take 20 + 35 + 25 = 80dp of the 100dp height, and the column is pinned to the
    // top, so 20dp of the stretched background drawable stays empty below the buttons.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .paint(painterResource(R.drawable.ic_video_player_background_bottom),
                contentScale = ContentScale.FillBounds),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both calls pass totalDuration as the second argument, so the elapsed part and
                // the total part are formatted against the same total.
                Text(
                    text = "${formatDuration(state.currentPosition, state.totalDuration)} / ${formatDuration(state.totalDuration, state.totalDuration)}",
                    modifier = Modifier.padding(start = 16.dp),
                    style = MaterialTheme.typography.bodySmall.copy(color = appColors.primary)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(35.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While dragging, the thumb follows draggedPosition instead of currentPosition, so
                // position updates arriving mid-drag do not pull it away from the finger. Each
                // drag value goes to onSliderDragged, and the release triggers
                // onSliderDragFinished. Coercing the total to at least 0 keeps the range from
                // ending below its start: a total of -1 gives 0f..0f.
                Slider(
                    value = (if (state.isDragging) state.draggedPosition else state.currentPosition).toFloat(),
                    onValueChange = viewModel::onSliderDragged,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 15.dp),
                    valueRange = 0f..(state.totalDuration.coerceAtLeast(0)).toFloat(),
                    onValueChangeFinished = {
                        viewModel.onSliderDragFinished()
                    },
                    colors = SliderDefaults.colors(
                        thumbColor = appColors.primary,
                        activeTrackColor = appColors.accent,
                        inactiveTrackColor = appColors.inactiveTrack
                    )
                )
                // Fills the row's 35dp height and sits after the weighted slider, which takes
                // whatever width remains.
                PlayerButton(
                    modifier = Modifier.fillMaxHeight(),
                    iconRes = R.drawable.ic_video_player_full_screen_2,
                    onClick = viewModel::isFullScreenChange
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .height(25.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Shows the pause icon only while the state is PLAYING. Every other state shows
                // the start icon, and one togglePlayback handler serves both.
                PlayerButton(
                    modifier = Modifier
                        .width(25.dp)
                        .height(25.dp),
                    iconModifier = Modifier.fillMaxSize(),
                    iconRes = if(state.playerState == PlayerState.PLAYING)
                        R.drawable.ic_video_player_pause else
                        R.drawable.ic_video_player_start,
                    onClick = viewModel::togglePlayback
                )
                // At NORMAL speed a generic speed label from resources is shown. Any other speed
                // shows its own text, which needs the context to resolve.
                PlayerTextButton(
                    Modifier.fillMaxHeight(),
                    text = if(state.playbackSpeed == PlaybackSpeed.NORMAL){
                        stringResource(R.string.player_speed)
                    }else{
                        state.playbackSpeed.getString(context = context)
                    },
                    onClick = viewModel::onSpeedChange
                )
            }
        }
    }
}
