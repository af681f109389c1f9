/*
 * Draws a translucent rounded badge with the seek target time, followed in brackets by the signed
 * distance from the position where the seek started. Both values go through formatDuration with
 * the same total.
 */
@file:JvmName("PlayerSeekChangeView")

package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals
import app.util2.CommonUtils.Companion.formatDuration
import kotlin.math.abs

@Composable
fun PlayerSeekChangeView(modifier: Modifier, current: Long, previous: Long, total: Long) {
    val colors = CompositionLocals.current

    // For example, current 90 and previous 60 give diff 30, and the bracket shows "+" plus
    // formatDuration(30, total).
    val diff = current - previous
    // The sign is added here and abs is applied, so formatDuration only gets non-negative values;
    // a diff of zero shows "+".
    val diffStr = if (diff >= 0) "+" + formatDuration(diff, total) else "-" + formatDuration(abs(diff), total)

    Box(
        modifier = modifier
            .background(colors.surface.copy(alpha = 0.7f), RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .padding(horizontal = 17.dp, vertical = 11.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = "${formatDuration(current, total)} [${diffStr}]",
            style = MaterialTheme.typography.bodySmall.copy(color = colors.textPrimary, fontSize = 18.sp)
        )
    }
}
