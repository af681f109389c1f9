/*
 * Draws a clickable text label for the player. The Box carries the padding and the click handler.
 * The Text uses the theme's bodyLarge style, recolored with the app text color at 14sp.
 */
package app.player.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/**
 * 播放文字
 */
@Composable
fun PlayerTextButton(modifier: Modifier, textModifier: Modifier = Modifier, text: String,onClick: () -> Unit) {
    val customColors = LocalAppColors.current
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            modifier = textModifier.align(Alignment.Center),
            style = MaterialTheme.typography.bodyLarge
                .copy(
                    color = customColors.textColor,
                    fontSize = 14.sp,
                )
        )
    }
}
