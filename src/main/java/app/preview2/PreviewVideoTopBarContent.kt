/*
 * Draws the preview player's top bar: a full-width background image behind one row with a back
 * button, the current item's file name and a more button. The class takes its view model, colors,
 * UI state and item at construction, and is then invoked as a composable. The title reads
 * uiState.value during composition, so a change to the state's current item recomposes the bar
 * with the new name. Both button handlers are built from the view model, and the more button also
 * uses the held item.
 */
package app.preview2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import app.channel.preview2.DetailChannelBaseModel
import app.theme.AppColors
import app.player.ui.PlayerButton

// 1. Top Bar
class PreviewVideoTopBarContent(
    private val viewModel: PreviewPlayerViewModel,
    private val theme: AppColors,
    private val uiState: State<DetailChannelBaseModel>,
    private val item: PreviewListItem,
) {

    /**
     * Called from AnimatedVisibility content with its scope; the scope is not read here.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The background drawable is painted with FillBounds, so it is stretched to the full width
        // and 100dp height whatever its own aspect ratio. The Box aligns content TopStart, but the
        // inner Row overrides this with its own align(Center).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .paint(painterResource(id = R.drawable.ic_video_player_background_top), contentScale = ContentScale.FillBounds),
            contentAlignment = Alignment.TopStart
        ) {
            // This 55dp row sits centred in the 100dp box, leaving 22.5dp above and below it. The
            // title's weight(1f) gives it only the width left after both buttons, so a long name
            // is cut to one line with an ellipsis. A null item or name shows an empty string.
            Row(
                modifier = Modifier.fillMaxWidth().height(55.dp).align(Alignment.Center),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // Back Button
                PlayerButton(iconRes = R.drawable.ic_video_player_back, onClick = remember(viewModel) { PlayerActionCallback(viewModel, 6) })
                // Title
                Text(
                    text = uiState.value.currentItem?.fileName ?: "",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleLarge.copy(color = theme.playerTitleColor, fontSize = 17.sp),
                    maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Start
                )
                // More Button
                Row(modifier = Modifier.fillMaxHeight(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // Each remember keeps one handler object across recompositions and rebuilds it
                    // only when its keys change. This button fills the 55dp row height, and its
                    // icon is fixed at 28dp.
                    PlayerButton(iconRes = R.drawable.ic_channel_video_more,
                        modifier = Modifier.fillMaxHeight(),
                        iconModifier = Modifier.size(28.dp),
                        onClick = remember(viewModel, item) { PreviewItemAction(viewModel, item, 2) })
                }
            }
        }
    }
}
