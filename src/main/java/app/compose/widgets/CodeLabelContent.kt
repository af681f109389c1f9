/*
 * Animated content slot that shows a single centered, 28 sp code label.
 */
package app.compose.widgets

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * A null label becomes a single space, and maxLines = 1 keeps longer labels to one line.
 */
val CodeLabelContent: @Composable AnimatedContentScope.(String?) -> Unit = { label ->
    Text(
        text = label ?: " ",
        fontSize = 28.sp,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}
