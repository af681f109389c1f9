/*
 * Draws an audio seek bar: a themed slider over a row that shows the elapsed and total times.
 * AudioProgressBar picks the slider's value from the caller's playback or drag position and
 * forwards slider changes back through the two callbacks, so the caller owns all position state.
 * ProgressBarTimeView formats both labels through CommonUtils using the same duration and reads
 * colors from the same composition local.
 */
@file:JvmName("AudioProgressBarKt")

package app.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.CompositionLocals
import app.util2.CommonUtils

@Composable
fun AudioProgressBar(
    isDragging: Boolean,
    position: Long,
    dragPosition: Long,
    duration: Long,
    modifier: Modifier,
    onProgressChange: (Float) -> Unit,
    onProgressChangeFinished: () -> Unit,
) {
    // Every background, track and text color comes from the AppColors provided through
    // CompositionLocals, so the caller must supply that theme.
    val localColor: AppColors = CompositionLocals.current

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.background(localColor.barColor),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(localColor.barColor)
        ) {
            Slider(
                colors = SliderDefaults.colors(
                    thumbColor = localColor.barColor,
                    activeTrackColor = localColor.progressColor,
                    inactiveTrackColor = localColor.trackColor
                ),
                value = if (isDragging) dragPosition.toFloat() else position.toFloat(),
                valueRange = 0f..(duration.coerceAtLeast(0).toFloat()),
                onValueChange = { onProgressChange(it) },
                onValueChangeFinished = { onProgressChangeFinished() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
            )
            ProgressBarTimeView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp),
                position = position,
                duration = duration
            )
        }
    }
}

@Composable
fun ProgressBarTimeView(
    modifier: Modifier,
    position: Long,
    duration: Long
) {
    val localColor: AppColors = CompositionLocals.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
    ) {
        Text(
            text = CommonUtils.formatDuration(position, duration),
            color = localColor.textColor
        )
        // The weighted spacer takes up all leftover width, which pushes the duration label to the
        // row's right edge.
        Spacer(Modifier.weight(1f))
        Text(
            text = CommonUtils.formatDuration(duration, duration),
            color = localColor.textColor
        )
    }
}
