/*
 * Draws one audio control bar: a speed label on the left, previous, play/pause and next buttons in
 * the middle, a playlist button on the right, and a fixed empty space below. It keeps no state of
 * its own. Every label, icon and enabled look comes from the parameters, and every tap goes to
 * callBack. After handling a tap, the caller must call it again with new playing, speed or enabled
 * values for the bar to change.
 */
package app.audio

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

import app.ui.modifier.appClickable
import app.ui.toggle.AudioPlayerControlCallBack

/**
 * Shared by the previous, next and playlist icons.
 */
val iconSize = 24.dp
/**
 * Used both as the bar's height and as the play/pause image size, so the central button fills the
 * full 54dp row.
 */
val rowHeight = 54.dp

@Composable
fun PlaybackControls(
    modifier: Modifier,
    playing: Boolean,
    currentSpeed: PlaybackSpeed,
    previousEnabled: Boolean,
    nextEnabled: Boolean,
    callBack: AudioPlayerControlCallBack
) {
    // Stacks the control row above the fixed 80dp spacer, inside the caller's modifier.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The two 50dp side boxes keep their width and the weighted middle row takes the rest, so
        // SpaceBetween has no spare space left to spread.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .height(rowHeight),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A tap anywhere in the 50dp square passes true to showSpeedPlayerMenu.
            Box(
                modifier = Modifier.height(50.dp).width(50.dp).appClickable { callBack.showSpeedPlayerMenu(true) },
                contentAlignment = Alignment.Center
            ) {
                // fillMaxWidth makes the text span the box, so TextAlign.Start places it at the
                // left edge even though the box centers its content.
                Text(
                    text = currentSpeed.getString(LocalContext.current),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Start
                )
            }
            // On a 360dp bar, 360 minus 32dp of padding minus 100dp for the side boxes leaves
            // 228dp. The 182dp group of 24+54+24dp icons and two 40dp spacers is centered within
            // it.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // previousEnabled only picks between the full and empty drawable. The click
                // handler is attached either way.
                Image(
                    painter = painterResource(
                        if (previousEnabled) R.drawable.icon_audio_on_song else R.drawable.icon_audio_on_song_empty
                ),
                contentDescription = stringResource(R.string.player_previous),
                modifier = Modifier.size(iconSize).clip(RectangleShape).appClickable { callBack.onPreviousClick() }
                )
                Spacer(modifier = Modifier.width(40.dp))
                // onPlayPauseClick gets no argument, so the caller decides whether to play or
                // pause from its own state.
                Image(
                    painter = painterResource(
                        if (playing) R.drawable.icon_audio_pause else R.drawable.icon_audio_play
                ),
                contentDescription = stringResource(R.string.player_play_pause),
                modifier = Modifier.size(rowHeight).align(Alignment.CenterVertically).appClickable { callBack.onPlayPauseClick() }
            )
                Spacer(modifier = Modifier.width(40.dp))
                Image(
                    painter = painterResource(
                        if (nextEnabled) R.drawable.icon_audio_next_song else R.drawable.icon_audio_next_song_empty
                ),
                contentDescription = stringResource(R.string.player_next),
                modifier = Modifier.size(iconSize).clip(RectangleShape).appClickable { callBack.onNextClick() }
                )
            }
            // CenterEnd pushes the 24dp icon to the right edge of the 50dp box. This mirrors the
            // speed box, so the middle group stays centered.
            Box(
                modifier = Modifier.size(50.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_playlist),
                    contentDescription = stringResource(R.string.player_song_list),
                    modifier = Modifier.size(iconSize).clip(RectangleShape).appClickable { callBack.showPlayerListDialog(true) }
                )
            }
        }
        // Adds fixed 80dp room below the controls inside the caller's column.
        Spacer(modifier = Modifier.height(80.dp))
    }
}
