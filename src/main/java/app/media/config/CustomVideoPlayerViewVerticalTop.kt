/*
 * Draws the vertical player's top bar: a 100dp strip painted with a stretched background image,
 * holding a centred 55dp row with a back button, the current file name and a more button. The
 * title and the more button's payload come from the preview state's currentItem. Taps go to the
 * view model as GoBack and ShowChannelInfo actions.
 */
package app.media.config

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R

import app.player.ui.PlayerButton
import app.preview2.PlayerAction
import app.preview2.PreviewPlayerViewModel
import app.theme.LocalAppColors

@Composable
fun CustomVideoPlayerViewVerticalTop(
    rowModifier: Modifier = Modifier,
    viewModel: PreviewPlayerViewModel
) {
    val state by viewModel.playerState.collectAsState()
    val channelModelState by viewModel.previewState.collectAsState()
    val colors = LocalAppColors.current
    val context = LocalContext.current
    // currentItem can be null; the title then falls back to an empty string.
    val channelModel = channelModelState.currentItem

    // ContentScale.FillBounds stretches the drawable to the full width and 100dp height, ignoring
    // its aspect ratio.
    Box(
        Modifier
            .fillMaxWidth()
            .height(100.dp)
            .paint(
                painterResource(id = R.drawable.ic_video_player_background_top),
                contentScale = ContentScale.FillBounds
            )
    ) {
        // The 55dp row is centred in the 100dp strip, leaving 22.5dp above and below it.
        Row(
            Modifier
                .fillMaxWidth()
                .height(55.dp)
                .align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PlayerButton(
                iconRes = R.drawable.ic_video_player_back,
                onClick = { viewModel.handleAction(PlayerAction.GoBack) }
            )

            // weight(1f) gives the title all the width the two buttons leave free, so a long name
            // ellipsizes on one line instead of pushing the more button off screen.
            Text(
                text = channelModel?.fileName ?: "",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge.copy(color = colors.textPrimary, fontSize = 17.sp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
            )

            // This nested row fills the height, so the more button's touch area spans the full
            // 55dp. Its click sends the currentItem read at tap time from this composition's
            // preview state, which may be null.
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                //底部展示频道信息菜单
                PlayerButton(
                    modifier = Modifier.fillMaxHeight(),
                    iconRes = R.drawable.ic_channel_video_more,
                    iconModifier = Modifier.size(28.dp),
                    onClick = { viewModel.handleAction(PlayerAction.ShowChannelInfo(channelModelState.currentItem)) }
                )
            }
        }
    }
}
