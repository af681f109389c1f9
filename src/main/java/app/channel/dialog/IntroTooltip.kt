/*
 * Animates a tooltip bubble in and out and calls onGone three seconds after it turns visible; the
 * bubble only leaves once the caller passes visible = false.
 */
package app.channel.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

// Tooltip 显示/隐藏控制
@Composable
fun IntroTooltip(
    visible: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    onGone: () -> Unit,
) {
    if (visible) {
        // Keyed on Unit, so recomposition keeps one timer; turning visible false first cancels it,
        // skipping onGone.
        LaunchedEffect(Unit) {
            DelayedAction(onGone).run()
        }
    }

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { it }),
    ) {
        IntroTooltipContent(modifier, text)
    }
}
