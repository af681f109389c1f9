/*
 * Pins a full-width panel to the bottom of a box that fills its parent. The panel slides up and
 * fades in when isVisible becomes true, and slides down and fades out when it turns false. A tap
 * anywhere on the panel calls JoinSaveFile.
 */
package channel.detail.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LocalCustomColorScheme
import app.ui.widgets.clickable

@Composable
fun SaveFileBottomDialog(
    JoinSaveFile: () -> Unit,
    isVisible: Boolean
) {
    val colorScheme = LocalCustomColorScheme.current
    // Filling the available space gives align room, so the panel sits on the bottom edge however
    // the caller lays this out.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The offset lambdas receive the content's full height, so the panel enters from, and
        // leaves to, just below its resting place. The clickable modifier is attached to
        // AnimatedVisibility itself.
        AnimatedVisibility(
            isVisible,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .clickable{
                    JoinSaveFile()
                },
            enter = slideInVertically(
                initialOffsetY = { it }
            ) + fadeIn(initialAlpha = 0f) ,
            exit =  slideOutVertically(
                    targetOffsetY = { it }
                ) + fadeOut(targetAlpha = 0f),
        ) {
             SaveFileBottomDialogContent(
                colorScheme
            )
        }
    }
}
