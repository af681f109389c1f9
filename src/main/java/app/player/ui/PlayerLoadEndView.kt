/*
 * Shows the end-of-playback state as a centred column holding a 42.dp icon, a spacer and the
 * replay caption, tinted with the text colour read from CompositionLocals.LocalValue.
 */
package app.player.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R
import ui.ModifierHelpers

@Composable
fun PlayerLoadEndView(
    modifier: Modifier,
    onClick: (() -> Unit)?
) {
    val appColors = CompositionLocals.LocalValue.current
    // Modifier.clickable is appended only when onClick is non-null, so passing null leaves the
    // view with no click handling; then() keeps the caller's modifier first.
    Column(
        modifier = modifier.then(if (onClick != null) Modifier.clickable{ onClick() } else Modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_video_player_end_image),
            contentDescription = "",
            modifier = Modifier.size(42.dp)
        )
        ModifierHelpers.VerticalSpacer(8, Modifier)
        // copy(appColors.textColor) overrides only the colour of bodySmall and keeps its size and
        // weight.
        Text(
            stringResource(R.string.player_replay),
            style = MaterialTheme.typography.bodySmall.copy(appColors.textColor)
        )
    }
}
