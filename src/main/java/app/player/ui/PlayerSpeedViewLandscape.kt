/*
 * Lists every PlaybackSpeed entry as a tappable row in a fixed-width, translucent column that
 * fills the available height, for landscape playback. The row whose speed equals currentSpeed is
 * tinted with the primary color. Tapping any row only reports that speed through onSpeedChange and
 * keeps no selection of its own, so the caller must pass the new currentSpeed back before the
 * highlight moves.
 */
package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import app.theme.LocalAppColors

@Composable
fun PlayerSpeedViewLandscape(
    modifier: Modifier = Modifier,
    currentSpeed: PlaybackSpeed,
    onSpeedChange: (PlaybackSpeed) -> Unit
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    // Rows follow the enum's declaration order, and the array is rebuilt on each recomposition.
    val speeds = PlaybackSpeed.entries.toTypedArray()
    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(174.dp)
            .background(colors.background.copy(alpha = 0.7f)),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // LazyColumn requires unique keys, so every entry's speed value must be distinct.
            // Using the same value as contentType gives each speed its own content type.
            items(
                count = speeds.size,
                key = { speeds[it].speed },
                contentType = { speeds[it].speed },
            ) { index ->
                val speed = speeds[index]
                val isSelected = speed == currentSpeed

                // The whole 55 dp row is the touch target. With Arrangement.Center the rows are
                // centered vertically when they fit, and they scroll when they do not.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp)
                        .clickable { onSpeedChange(speed) },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = speed.getString(context),
                        modifier = Modifier.align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = if (isSelected) colors.primary else colors.textColor,
                            fontSize = 16.sp
                        )
                    )
                }
            }
        }
    }
}
