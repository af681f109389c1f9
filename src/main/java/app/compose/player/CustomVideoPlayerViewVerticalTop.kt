/*
 * Draws the portrait top bar: a 100dp strip stretched over a background image, holding a back
 * button, the current file name and a right-hand group of floating-player and optional share
 * buttons. Each button sends a singleton intent to the view model. The state collected here only
 * picks the title text and whether the share button shows.
 */
package app.compose.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import modifiers.ModifierHelpers
import app.preview.OnBackClick
import app.preview.OnFloatPlayerClick
import app.preview.OnShareClick
import app.preview.PreviewVideoViewModel
import theme.LocalAppColors
import app.player.ui.PlayerButton

@Composable
fun CustomVideoPlayerViewVerticalTop(modifier: Modifier = Modifier, viewModel: PreviewVideoViewModel) {
    val state by viewModel.state.collectAsState()
    val colors = LocalAppColors.current
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .paint(
                painterResource(R.drawable.ic_video_player_background_top),
                contentScale = ContentScale.FillBounds
            ),
    ) {
        // The Row's modifier comes from ModifierHelpers.withDefaults and is then centred within
        // the 100dp strip.
        Row(
            modifier = ModifierHelpers.withDefaults(55, Modifier, 0f, 1, null)
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Pressing back sends OnBackClick.instance; the view model decides what happens next.
            PlayerButton(iconRes = R.drawable.ic_video_player_back, onClick = { viewModel.handleIntent(OnBackClick.instance) })
            // With weight(1f), the title is measured after the back button and right group, so it
            // gets only the leftover width. A long name is cut to one line with an ellipsis
            // instead of pushing the buttons off. A null item or name shows empty text.
            Text(
                state.currentItem?.fileName.orEmpty(),
                modifier = Modifier.weight(1f),
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge.copy(color = colors.textPrimary, fontSize = 17.sp),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
            )
            // The inner Row fills the outer row's height, so its buttons, also set to
            // fillMaxHeight, take the bar's full height.
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ){
                PlayerButton(
                    modifier = Modifier.fillMaxHeight(),
                    iconRes = R.drawable.ic_video_player_float, onClick = { viewModel.handleIntent(OnFloatPlayerClick.instance) })
                // When the flag is false the button is left out, and the weighted title takes the
                // freed width.
                if (state.isShowShareButton) {
                    PlayerButton(
                        modifier = Modifier.fillMaxHeight(),
                        iconRes = R.drawable.ic_video_player_share,
                        onClick = { viewModel.handleIntent(OnShareClick.instance) }
                    )
                }
            }
        }
    }
}
