/*
 * Draws the top overlay bar of the landscape video player: a 100dp background image holding a row
 * with a back button, the current item's file name and a "more" button. It reads the preview state
 * from PreviewPlayerViewModel for the title. Both button taps go back to the view model as
 * PlayerAction values through handleAction.
 */
package app.media.config

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import app.theme.LocalAppColors
import app.util.AppUtils
import app.player.ui.PlayerButton
import app.preview2.PreviewPlayerViewModel
import app.preview2.PlayerAction

@Composable
fun renderLandscapeTopBar(
  modifier: Modifier = Modifier, viewModel: PreviewPlayerViewModel
) {
  viewModel.playerState.collectAsState()

  val channelEPGModel = viewModel.previewState.collectAsState()

  val appColors =
    LocalAppColors.current

  val (screenWidth, screenHeight) = AppUtils.getScreenDimensions(LocalContext.current)

  Box(
    modifier = modifier
      .fillMaxWidth()
      .height(100.dp)  // ✅ Background height limited
      .paint(
        painterResource(R.drawable.ic_video_player_background_top),
        contentScale = ContentScale.FillBounds
      ), contentAlignment = Alignment.TopStart
  ) {

    // The row is 55dp tall, and 20dp of that is top padding, so the controls sit in about 35dp
    // near the top of the 100dp background.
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
        iconRes = R.drawable.ic_video_player_back, onClick = { viewModel.handleAction(PlayerAction.GoBack) })

      // An empty title is used when there is no current item or no file name, so the Text still
      // takes its place in the row.
      val title = channelEPGModel.value.currentItem?.fileName ?: ""

      // The weight(1f) modifier gives the title all the width left after the buttons, so a long
      // name is cut to one line with an ellipsis instead of pushing the "more" button off screen.
      Text(
        modifier = Modifier.weight(1f),
        text = title,
        style = MaterialTheme.typography.titleLarge.copy(
          color = appColors.textPrimary, fontSize = 17.sp
        ),
        textAlign = TextAlign.Start,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
      )

      Row(
        modifier = Modifier.fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
      ) {

        // The current item is read when the button is tapped, not when the bar is composed, so the
        // action carries whatever previewState holds at that moment, which may be null.
        PlayerButton(
          modifier = Modifier.fillMaxHeight(),
          iconModifier = Modifier.size(28.dp),
          iconRes = R.drawable.ic_channel_video_more,
          onClick = { viewModel.handleAction(PlayerAction.ShowChannelInfo(channelEPGModel.value.currentItem)) })

        // This leaves a 10dp gap between the "more" button and the right edge of the bar.
        Spacer(modifier = Modifier.width(10.dp))
      }
    }
  }
}
