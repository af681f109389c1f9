/*
 * Composable that shows the channel_share_high_quality string as left-aligned text in a fixed
 * light color. The text sits inside a full-width Box anchored at the top start, and the function
 * takes no parameters and holds no state.
 */
package app.channel.create

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cloud.sophon.android.android.R

@Composable
fun ChannelShareHighQualityLambda() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(text = stringResource(id = R.string.channel_share_high_quality),
            color = Color(0XFFCAD2DB),
            textAlign = TextAlign.Left)
    }
}
