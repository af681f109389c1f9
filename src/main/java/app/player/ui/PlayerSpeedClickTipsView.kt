/*
 * Draws a fixed-height translucent pill that shows the label of the current playback speed. The
 * view holds no state of its own, so the caller decides when it appears and which speed it shows.
 */
@file:JvmName("PlayerSpeedClickTipsView")

package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

@Composable
fun PlayerSpeedClickTipsView(modifier: Modifier, currentSpeed: PlaybackSpeed) {
    val colors = CompositionLocals.current
    // PlaybackSpeed.getString takes a Context, so the composition's context is read here.
    val context = LocalContext.current

    // The fixed 40dp height with vertical centering keeps the label in the middle of the pill. The
    // width is the text plus 20dp of padding on each side.
    Row(
        modifier = modifier
            .background(colors.surface.copy(alpha = 0.7f), RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .height(40.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Overrides only the color and font size of bodySmall and keeps its other attributes.
        Text(
            text = currentSpeed.getString(context),
            style = MaterialTheme.typography.bodySmall.copy(color = colors.textPrimary, fontSize = 14.sp)
        )
    }
}
