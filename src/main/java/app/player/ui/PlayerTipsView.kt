/*
 * Shows a player tip as a rounded, translucent pill. Inside it, a 16dp wifi icon sits before a
 * line of small text in the app text color at 11sp. The icon and text sit in a Row that is
 * vertically centered and centered as a whole inside the Box.
 */
package app.player.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R

/**
 * 播放提示
 */
@Composable
fun PlayerTipsView(modifier: Modifier, text: String) {
    val customColors = LocalAppColors.current
    Box(
        modifier = modifier
            .background(
                color = customColors.backgroundColor.copy(alpha = 0.7f),
                shape = RoundedCornerShape(10.dp)
            )
            .clip(RoundedCornerShape(10.dp))
            .padding(horizontal = 17.dp, vertical = 11.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(modifier = Modifier.align(Alignment.Center),verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.ic_video_player_tips_wifi),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = text, style = MaterialTheme.typography.bodySmall
                    .copy(
                        color = customColors.textColor,
                        fontSize = 11.sp
                    )
            )
        }
    }
}
