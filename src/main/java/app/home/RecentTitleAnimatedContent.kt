/*
 * Renders HideFile inside an AnimatedVisibility content scope as a padded 16 dp square that
 * forwards taps to the supplied callback.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class RecentTitleAnimatedContent(
    private val visible: Boolean,
    private val onClick: () -> Unit
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Padding comes before size and clickable, so only the inner 16 dp box reacts to taps.
        HideFile(visible, Modifier
            .padding(start = 3.dp, top = 3.dp, end = 20.dp, bottom = 3.dp)
            .width(16.dp)
            .height(16.dp)
            .background(Color.Unspecified)
            .clickable(
                onClick = onClick
            ))
    }
}
