/*
 * Builds the overlay shown across the top of the landscape video player. A fixed-height box with a
 * stretched background image holds one row containing a back button, the current file name and a
 * trailing group of buttons. The content reads the view model's state flow, so the title and the
 * share button's visibility recompose whenever that state changes. Each button hands the view
 * model a PlayerCommand carrying its own code.
 */
package app.compose.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import app.preview.PlayerCommand
import app.preview.PreviewVideoViewModel
import app.player.ui.PlayerButton
import app.theme.LocalAppColors
import app.util.AppUtils
import com.cloud.sophon.android.android.R

@Composable
fun CustomVideoPlayerViewLandscapeTop(modifier: Modifier, viewModel: PreviewVideoViewModel) {
    val previewState by viewModel.state.collectAsState()
    val appColors = LocalAppColors.current
    val context = LocalContext.current
    val (screenWidth, screenHeight) = AppUtils.getScreenDimensions(context)
    // When there is no current item, the title shows as empty.
    val fileName = previewState.currentItem?.fileName ?: ""
    val titleTextStyle = MaterialTheme.typography.titleLarge.copy(
        color = appColors.textColor,
        fontSize = 17.sp
    )

    // The box is 100dp high, but the row inside uses only its top 55dp (20dp of that is padding),
    // so the painted background extends below the controls.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .paint(
                painter = painterResource(R.drawable.ic_video_player_background_top),
                contentScale = ContentScale.FillBounds
            ),
        contentAlignment = Alignment.TopStart
    ) {

        Row(
            modifier = Modifier
                .height(55.dp)
                .padding(top = 20.dp)
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            PlayerButton(
                iconRes = R.drawable.ic_video_player_back,
                onClick = remember(viewModel) { PlayerCommand(viewModel, 13) }
            )

            // A weight of 1f gives the title all the width left after the back button and the
            // trailing group, and a long name is cut to one line with an ellipsis instead of
            // pushing the buttons off.
            Text(
                modifier = Modifier.weight(1f),
                text = fileName,
                style = titleTextStyle,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Row(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                PlayerButton(
                    modifier = Modifier.fillMaxHeight(),
                    iconRes = R.drawable.ic_video_player_float,
                    onClick = remember(viewModel) { PlayerCommand(viewModel, 14) }
                )
                // The share button exists only while the state flag is set; its remember sits
                // inside the if, so the cached command is dropped while the button is hidden.
                if (previewState.isShowShareButton) {
                    PlayerButton(
                        modifier = Modifier.fillMaxHeight(),
                        iconRes = R.drawable.ic_video_player_share,
                        onClick = remember(viewModel) { PlayerCommand(viewModel, 15) },
                    )
                }

                // Keeps the last button 10dp away from the right edge.
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }
}
