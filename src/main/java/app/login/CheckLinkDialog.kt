package app.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import app.bot.CheckLinkDialogContent

/**
 * The dialog for links found on the clipboard: text holds them one a line; "view all" switches to the list of every
 * link (isMultipleLinks), and confirm opens them.
 */
@Composable
fun CheckLinkDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCheckChanged: (Boolean) -> Unit,
    text: String = "",
    isMultipleLinks: Boolean,
) {
    if (isVisible) {
        Dialog(onDismissRequest = onDismiss) {
            CheckLinkDialogContent(
                expanded = isMultipleLinks,
                linksText = text,
                onConfirm = onConfirm,
                onClose = onDismiss,
                onLinkSelected = { onCheckChanged(true) },
            )
        }
    }
}
