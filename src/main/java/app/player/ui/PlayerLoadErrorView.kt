/*
 * Shows the load-failure state as a vertically centred column holding a 42.dp error icon, a spacer
 * and the loading-failed caption, with its text colour taken from CompositionLocals.LocalValue.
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
fun PlayerLoadErrorView(
    modifier: Modifier,
    onClick: (() -> Unit)?
) {
    val appColors = CompositionLocals.LocalValue.current
    // A null onClick adds the empty Modifier, so the view takes no taps; a non-null one makes the
    // whole column, icon and caption alike, invoke it.
    Column(
        modifier = modifier.then(if (onClick != null) Modifier.clickable{ onClick() } else Modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_video_player_error_image),
            contentDescription = "",
            modifier = Modifier.size(42.dp)
        )
        ModifierHelpers.VerticalSpacer(8, Modifier)
        // copy replaces only the colour of the bodySmall style; font size and the other attributes
        // stay as the theme defines them.
        Text(
            stringResource(R.string.player_loading_failed),
            style = MaterialTheme.typography.bodySmall.copy(appColors.textColor)
        )
    }
}
