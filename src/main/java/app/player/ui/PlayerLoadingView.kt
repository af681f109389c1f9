/*
 * Shows a centered spinner with a loading caption, but only once the view has stayed in
 * composition for a second, so loads that finish sooner draw nothing at all.
 */
package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.delay

@Composable
fun PlayerLoadingView(modifier: Modifier) {
    val colors = CompositionLocals.current

    // Remembered so it stays true across recompositions; starting false keeps the first second
    // blank.
    var visible by remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once per entry into composition. Leaving composition cancels the
    // pending delay, and coming back starts over from hidden.
    LaunchedEffect(Unit) {
        delay(1000) // 延迟 1s 后显示 (毫秒)
        visible = true
    }

    // While hidden nothing is emitted, so the caller's modifier (size, placement) takes no effect
    // either.
    if (visible) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp),
                color = colors.textPrimary,
                strokeWidth = 4.dp
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.player_loading),
                style = MaterialTheme.typography.bodySmall.copy(color = colors.textPrimary)
            )
        }
    }
}
