/*
 * Turns a single click callback into Compose pieces: a modifier extension that makes a node
 * clickable without a ripple, and column content that shows BottomDialog wired to that same
 * callback.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import ads.reward.BottomDialog

internal class ComposeContentLambda(
    private val kind: Int,
    private val onClick: () -> Unit
) {
    fun Modifier.noRippleClickable(): Modifier = composed {
        // Remembered so the same interaction source is kept across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        val src = interactionSource
        // Keyed on onClick, so a new wrapper lambda is built only when the callback changes.
        val click = remember(onClick) { { onClick() } }
        // indication = null removes the visual press feedback while clicks still register.
        clickable(interactionSource = src, indication = null, onClick = click)
    }

    @Composable
    fun ColumnScope.rulesDialogContent() {
        BottomDialog(onClick)
    }
}
