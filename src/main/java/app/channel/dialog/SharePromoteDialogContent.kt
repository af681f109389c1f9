/*
 * Shows a promotion dialog over a full-screen coloured backdrop. Tapping the backdrop calls
 * onDismiss, and the centred card shows the title, message, URL and a confirm button. The same
 * onDismiss is also handed to the card, so the card can close the dialog itself as well as through
 * the backdrop.
 */
package app.channel.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import modifiers.clickable

/**
 * The caller supplies all text and both callbacks. The class keeps no state and reads them on
 * every call.
 */
class SharePromoteDialogContent(
    private val backgroundColor: Color,
    private val onDismiss: () -> Unit,
    private val title: String,
    private val message: String,
    private val url: String,
    private val confirmLabel: String,
    private val onConfirm: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The background modifier comes before clickable, so the tinted area and the dismiss tap
        // region both cover the whole screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .clickable { onDismiss() },
            contentAlignment = Alignment.Center
        ) {
            // The card area takes its own taps so they do not reach the backdrop.
            Box(modifier = Modifier.clickable { }) {
                // The message fills the card's subtitle and the URL its highlight. The confirm
                // button calls onConfirm only; whether the dialog then closes is left to that
                // callback.
                DialogCard(
                    title = title,
                    subtitle = message,
                    highlight = url,
                    buttonText = confirmLabel,
                    onButtonClick = onConfirm,
                    onDismiss = onDismiss
                )
            }
        }
    }
}
