package app.channel.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Dialog held as a composable function value. Tapping anywhere on the backdrop runs onClick, not
 * onDismiss.
 */
class ShareUserEnjoyDialog(
    private val backgroundColor: Color,
    private val onClick: () -> Unit,
    private val title: String,
    private val message: String,
    private val confirmText: String,
    private val cancelText: String,
    private val extraText: String,
    private val subtitle: String,
    private val onDismiss: () -> Unit,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The offset comes before fillMaxSize, so the full-size backdrop is drawn 20dp above its
        // parent's bounds.
        Box(modifier = Modifier.offset(y = (-20).dp).fillMaxSize().background(backgroundColor).clickable {
            onClick()
        }, contentAlignment = Alignment.Center) {
            // Arguments are positional, so their order must match DialogContent's parameter order.
            DialogContent(
                title, message, confirmText, cancelText, extraText, subtitle, onDismiss, onClick
            )
        }
    }
}
