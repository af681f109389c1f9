/*
 * Holds the texts and callbacks of a dialog and, when invoked as a composable, draws a DialogCard
 * centred in a Box, passing onDismiss on as the card's cancel handler.
 */
package app.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class PreviewVideoEndDialogLambda(
    val title: String,
    val message: String,
    val confirmLabel: String,
    val cancelLabel: String,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {
            DialogCard(title = title, message = message, confirmText = confirmLabel, cancelText = cancelLabel, onConfirm = onConfirm, onCancel = onDismiss)
        }
    }
}
